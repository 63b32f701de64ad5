package app.zenleren.passthrough;

/**
 * Gets the text of one response from a receiver (or null when none came).
 */
public interface ResponseCallback {
    void onResponse(String response);
}
