/*
 * Empty marker interface with no methods, constants or default behaviour.
 */
package zenleren.callback;

public interface ListenerTag {
}
