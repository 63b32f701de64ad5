/*
 * Playback event callback for ready, prepared, paused, buffering, size change, progress with
 * current and total time, completion, failure and stop.
 */
package zenleren.callback;

public interface PlayerEventCallback {
    void onReady();

    void onPaused();

    void onBufferUpdate(int what, int extra);

    /**
     * 完成播放回调接口
     */
    void onCompleted();

    /**
     * 播放器准备完毕
     */
    void onPrepared();

    void onSizeChanged(int what, int extra);

    void onFailure(int what, String message);

    void onProgress(long currentTime, long totalTime);

    void onStopped();
}
