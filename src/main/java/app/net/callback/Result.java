package app.net.callback;

/**
 * Response envelope pairing a success flag with a payload.
 */
public class Result<T> {
    public boolean success;
    public T value;

}
