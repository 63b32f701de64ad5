package app.player.control;

import android.text.TextUtils;

import app.zenleren.passthrough.ResponseCallback;
import app.log.upload.ZenlerenLog;

/**
 * Handles the response to the authentication request: 200 starts the duration query, 401 stores
 * the challenge fields, anything else schedules a heartbeat.
 */
public class AuthResponseCallback implements ResponseCallback {
    final public ZenlerenPlayerController control;

    public AuthResponseCallback(ZenlerenPlayerController control) {
        this.control = control;
    }

    @Override
    public void onResponse(String result) {
        ZenlerenLog.info("ZenlerenPlayerControl", "result-->" + result);
        // Matched against the status line only, so a "200" in a header value does not count as
        // success.
        if (result.split("\r\n")[0].contains("200")) {
            control.requestDuration();
            if (control.handler != null) {
                control.handler.removeMessages(151);
            }
        } else if (result.contains("401")) {
            if (control.handler != null) {
                control.handler.removeMessages(151);
            }
            if (control.eventListener != null) {
                // the last header line carries the authentication challenge
                String[] split = result.split("\r\n");
                if (split != null && split.length > 0) {
                    String s = split[split.length - 1];
                    if (!TextUtils.isEmpty(s)) {
                        int number = s.indexOf("=");
                        int index = s.indexOf(",");
                        // Takes the text between the first '=' and the first ',' minus one
                        // character, then strips quotes; for example realm="x", gives x. Without
                        // a comma the rest of the line after '=' is taken as the realm.
                        if (index < 0) {
                            control.realm = s.substring(number + 1).replace("\"", "");
                        } else {
                            control.realm = s.substring(number + 1, index - 1).replace("\"", "");
                            String s2 = s.substring(index + 1);
                            control.nonce = s2.substring(s2.indexOf("=") + 1).replace("\"", "");
                        }
                        control.authMethod = "POST";
                        control.authUri = "/play";
                        ZenlerenLog.info("ZenlerenPlayerControl", "author  :  " + s);
                    }
                }
                control.eventListener.onSizeChanged(210010, 211026);
            }
        } else {
            control.scheduleHeartbeat();
        }
    }
}
