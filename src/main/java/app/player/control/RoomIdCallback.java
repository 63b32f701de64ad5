/*
 * Handles the room-id reply that IMPlayerControl.start requests for type 2. On status 200 it
 * stores data.roomid on the player, calls checkMirror when the id is non-empty, and reports
 * success to CastManager. Status 410 or 411 reports a fixed error code, any other status reports
 * the status itself, and both report failure to CastManager with the status as text. An empty body
 * does nothing, and malformed JSON is only logged.
 */
package app.player.control;

import android.text.TextUtils;

import sdk.report.CastManager;
import app.log.upload.ZenlerenLog;

import net.jalvovia.HttpParameter;
import net.jalvovia.JobCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomIdCallback implements JobCallback {
    /**
     * The player whose roomId this callback sets and on which it reports errors.
     */
    public final IMPlayerControl player;

    public RoomIdCallback(IMPlayerControl player) {
        this.player = player;
    }

    @Override
    public void onComplete(HttpParameter param) {
        ZenlerenLog.info("IMPlayerControl", "get roomid onRequestResult = " + param.result.body);
        if (!TextUtils.isEmpty(param.result.body)) {
            try {
                JSONObject obj = new JSONObject(param.result.body);
                // optInt gives 0 when status is missing, which falls through to the last branch as
                // error code 0.
                int statusCode = obj.optInt("status");
                if (statusCode == 200) {
                    JSONObject data = obj.getJSONObject("data");
                    data.optString("pol");
                    data.optString("server");
                    // optString yields an empty string when roomid is absent, so checkMirror is
                    // skipped, but success is still reported.
                    player.roomId = data.optString("roomid");
                    if (!TextUtils.isEmpty(player.roomId)) {
                        player.checkMirror("");
                    }
                    CastManager.getInstance().reportRoomId(player.sessionId, player.uri,
                            player.roomId, 1, null, null);
                } else if (statusCode == 410 || statusCode == 411) {
                    player.reportError(1, 211000, 211004);
                    CastManager.getInstance().reportRoomId(player.sessionId, player.uri,
                            player.roomId, 0, null, String.valueOf(statusCode));
                } else {
                    // The status code itself becomes the error code; for example status 500 gives
                    // reportError(1, 211000, 500).
                    player.reportError(1, 211000, statusCode);
                    CastManager.getInstance().reportRoomId(player.sessionId, player.uri,
                            player.roomId, 0, null, String.valueOf(statusCode));
                }
            } catch (JSONException e) {
                ZenlerenLog.error("IMPlayerControl", e);
            }
        }
    }
}
