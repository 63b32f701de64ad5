/*
 * Runs 1.5 seconds after scheduleStopCheck to close a playback session: it clears the playing
 * state and polls, tells the listener whether playback completed or stopped, reports the default
 * status and zeroes the timing fields.
 */
package app.player.control;

import zenleren.callback.PlayerEventCallback;
import app.log.upload.ZenlerenLog;

public class StopCheckTask implements Runnable {
    public final DlnaPlayerControl owner;

    public StopCheckTask(DlnaPlayerControl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(this.owner.released) {
            owner.releaseResources();
        }

        owner.playing = false;
        owner.cancelProgressCheck();
        owner.cancelStatePoll();
        //已结束
        ZenlerenLog.debug("DlnaPlayerControl", "stopTypeCheck() -> duration is :" + this.owner.duration + " position is " + this.owner.position);
        PlayerEventCallback cb = owner.eventListener;
        if(cb != null) {
            // Ending within five seconds of a known duration counts as completion: duration 120
            // with position 116 gives onCompleted, and position 60 gives onStopped.
            if(owner.duration - owner.position <= 5 && owner.duration > 0) {
                cb.onCompleted();
            } else {
                cb.onStopped();
            }
        }

        owner.reportDefaultStatus();
        owner.remainingTime = 0;
        owner.duration = 0;
        owner.position = 0;
    }
}
