package app.dlna.control;

/**
 * Marker type for the handler's result receiver. The handler casts it to DlnaPlayer.
 */
public interface PlaybackCallback {
}
