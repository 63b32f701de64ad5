package app.dlna.control;

/**
 * The handler's result receiver: a result code (1 to 14) and its value.
 */
public interface PlaybackCallback {
    void onResult(int code, Object value);
}
