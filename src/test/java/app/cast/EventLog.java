/*
 * Implements both the player-event and the service callback and turns each call into one short
 * string appended to a shared list, so a test can compare the recorded sequence with an expected
 * one. Only codes survive: the service info, the progress values and the failure message are
 * dropped.
 */
package app.cast;

import java.util.List;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import zenleren.callback.PlayerEventCallback;
import zenleren.callback.ServiceCallback;

/** Writes each connect and playback event the SDK reports into a list, as a short word. */
final class EventLog implements PlayerEventCallback, ServiceCallback {
    /**
     * The caller's list: it is only appended to here, never copied or cleared, so the caller
     * chooses its type and reads it afterwards.
     */
    private final List<String> events;

    EventLog(List<String> events) {
        this.events = events;
    }

    @Override public void onReady() { events.add("ready"); }
    @Override public void onPaused() { events.add("paused"); }
    /**
     * Both integers go into the word, so onBufferUpdate(701, 0) records "info 701 0".
     */
    @Override public void onBufferUpdate(int what, int extra) { events.add("info " + what + " " + extra); }
    @Override public void onCompleted() { events.add("completed"); }
    @Override public void onPrepared() { events.add("prepared"); }
    @Override public void onSizeChanged(int what, int extra) { events.add("error " + what + " " + extra); }
    @Override public void onFailure(int what, String message) { events.add("failure " + what); }
    @Override public void onProgress(long duration, long position) { events.add("progress"); }
    @Override public void onStopped() { events.add("stopped"); }
    @Override public void onConnect(LelinkServiceInfo info, int code) { events.add("connect " + code); }
    @Override public void onDisconnect(LelinkServiceInfo info, int code, int extra) {
        events.add("disconnect " + code + " " + extra);
    }
}
