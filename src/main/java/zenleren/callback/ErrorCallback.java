/*
 * Callback receiving an error as a numeric code plus a message.
 */
package zenleren.callback;

public interface ErrorCallback {
    void onError(int what, String message);
}
