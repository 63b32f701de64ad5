/*
 * Logs each response body it receives under the player-control tag and does nothing else.
 */
package app.player.control;

import app.zenleren.passthrough.ResponseCallback;
import app.log.upload.ZenlerenLog;

public class ResultLogCallback implements ResponseCallback {
    public ResultLogCallback(ZenlerenPlayerController zenlerenPlayerController) {
    }
    @Override
    public void onResponse(String result) {
        ZenlerenLog.info("ZenlerenPlayerControl", "result-->" + result);
    }
}
