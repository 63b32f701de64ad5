/*
 * Callback of ProtocolClient.send's byte form, called on the client's sender thread.
 */
package app.zenleren.passthrough;

/**
 * Gets the body bytes of one response from a receiver. status is 1 when a response came (bytes
 * is its body, possibly empty) and 0 when none came (bytes is null).
 */
public interface ResponseDataCallback {
    void onData(int status, byte[] bytes);
}
