/*
 * Callback of ProtocolClient.send and SendThread, called on the thread that ran the exchange.
 */
package app.zenleren.passthrough;

/**
 * Gets the text of one response from a receiver: its head and body as one string, or
 * ProtocolClient.SEND_FAILED ("send failed") when none came (the connection failed or closed first).
 */
public interface ResponseCallback {
    void onResponse(String response);
}
