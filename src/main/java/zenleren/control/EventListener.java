/*
 * Generic callback carrying an event code and an untyped value.
 */
package zenleren.control;

public interface EventListener {
    void onEvent(int event, Object value);
}
