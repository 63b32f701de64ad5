package app.net.callback;

/**
 * Response envelope pairing a success flag with a payload, and the server's message.
 */
public class Result<T> {
    public boolean success;
    public T value;
    public String message;

}
