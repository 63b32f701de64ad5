/*
 * Handles the reply to a play order: a reply containing "200" cancels any queued 151 message and
 * queues a fresh 149 on the control's handler.
 */
package app.player.control;

import app.zenleren.passthrough.ResponseCallback;
import app.log.upload.ZenlerenLog;

public class PlayOrderCallback implements ResponseCallback {

    final public NewZenlerenPlayerControl control;

    public PlayOrderCallback(NewZenlerenPlayerControl control) {
        this.control = control;
    }

    @Override
    public void onResponse(String result) {
        ZenlerenLog.info("NewZenlerenPlayerControl", "send play order result-->" + result);

        // Any "200" in the reply counts, not only one in the status line.
        if (result.contains("200")) {
            if (control.handler != null) {
                control.handler.removeMessages(151);
            }
            if (control.handler != null) {
                // Removing 149 before sending leaves one queued copy even if replies repeat.
                control.handler.removeMessages(149);
                control.handler.sendEmptyMessage(149);
            }
        }
    }
}
