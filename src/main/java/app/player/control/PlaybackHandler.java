/*
 * Runs NewZenlerenPlayerControl's work on the given looper's thread, one message code per task.
 * Code 120 sends a GET for play info over the control's channel; while the control is playing, the
 * reply's plist gives duration and position, which are stored and passed to the listener before
 * another query is scheduled. Code 130 posts a seek carrying arg1 as the position and schedules a
 * query from its reply. The other codes hand off to the control: sending on its connection,
 * sending media play, reporting an error or a state, or telling the listener about pause or
 * readiness.
 */
package app.player.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import zenleren.device.DeviceInfo;
import sdk.util.AppInfo;
import app.zenleren.passthrough.PassthroughRequestBuilder;
import app.zenleren.passthrough.ResponseCallback;
import app.log.upload.ZenlerenLog;
import app.util.HashUtil;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

public class PlaybackHandler extends Handler {

    /**
     * The control whose channel, handler, playing flag, timing fields and listener the cases read
     * and update; the network callbacks capture it and use it when replies arrive.
     */
    final public NewZenlerenPlayerControl control;

    public PlaybackHandler(NewZenlerenPlayerControl control, Looper looper) {
        super(looper);
        this.control = control;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // One try wraps the whole switch, so an exception from any case is logged and only that
        // message is dropped.
        try {
            switch (msg.what) {
                case 120:
                    ZenlerenLog.debug("NewZenlerenPlayerControl","-------------> play state "+control.playing);
                    PassthroughRequestBuilder durationRequest = new PassthroughRequestBuilder();
                    durationRequest.headers = durationRequest.headers + "GET /zenleren-playinfo HTTP/1.1\r\n";
                    // The request line is appended to the builder's starting headers, and 0 is
                    // passed as the body length because nothing follows the headers.
                    String request = control.buildRequest(durationRequest, 0);

                    ZenlerenLog.debug("NewZenlerenPlayerControl", "----------- handler start get duration  ----------");
                    control.channel.send(new ResponseCallback() {
                        @Override
                        public void onResponse(String result) {
                            ZenlerenLog.info("NewZenlerenPlayerControl", control.playing + "  get dration result-->" + result);
                            // A reply ending in "failed" returns here, so no further query is
                            // scheduled from it.
                            if (result.endsWith("failed")) {
                                return;
                            }
                            NewZenlerenPlayerControl player = control;
                            // When the control is not playing, nothing is parsed and this reply
                            // schedules no next query.
                            if (player.playing) {
                                if (!TextUtils.isEmpty(result)) {
                                    try {
                                        // The HTTP body is parsed as a property list. A body that
                                        // is not a dictionary throws a ClassCastException, which
                                        // the outer catch logs, and the query is still scheduled
                                        // below.
                                        NSDictionary info = (NSDictionary) HashUtil.parsePropertyList(AppInfo.extractBody(result.getBytes()));
                                        // A dictionary holding a readyToPlay key is skipped; only
                                        // other dictionaries are read for timing.
                                        if (!info.getHashMap().containsKey("readyToPlay")) {
                                            // Missing keys default to "0", which then fails the
                                            // positive check below, so a reply that lacks either
                                            // value leaves the stored timing unchanged.
                                            String position = "0";
                                            String duration;
                                            if (info.getHashMap().containsKey("duration")) {
                                                duration = info.getHashMap().get("duration").toString();
                                            } else {
                                                duration = "0";
                                            }
                                            if (info.getHashMap().containsKey("position")) {
                                                position = info.getHashMap().get("position").toString();
                                            }
                                            try {
                                                // Both values must be above zero. For example,
                                                // duration "120.5" and position "30.2" are stored
                                                // and reported as 120 and 30 after the int casts,
                                                // while position "0" is ignored. Non-numeric text
                                                // throws a NumberFormatException, which the inner
                                                // catch logs.
                                                if (Float.valueOf(duration) > 0.0F && Float.valueOf(position) > 0.0F) {
                                                    Handler handler = player.handler;
                                                    // Queued 120 messages are removed once a valid
                                                    // reading arrives; the scheduling call at the end of
                                                    // this callback still runs afterwards.
                                                    if (handler != null && handler.hasMessages(120)) {
                                                        player.handler.removeMessages(120);
                                                    }
                                                    player.duration = Float.valueOf(duration);
                                                    player.position = Float.valueOf(position);
                                                    if (player.eventListener != null) {
                                                        ZenlerenLog.debug("NewZenlerenPlayerControl",
                                                                "reverse to uiduration : " + duration + "position : " + position);
                                                        player.eventListener.onProgress((int) player.duration, (int) player.position);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                ZenlerenLog.error("NewZenlerenPlayerControl", e);
                                            }
                                        }
                                    } catch (Exception e) {
                                        ZenlerenLog.error("NewZenlerenPlayerControl", e);
                                    }
                                }
                                // This is reached for every reply while playing, including empty
                                // or unparsable ones, so a bad reply does not skip the scheduling.
                                player.scheduleDurationQuery();
                            }
                        }
                    }, request.getBytes());
                    break;
                case 130:
                    // seek: send the target position as a plist body
                    Map<String, String> map = new HashMap<>();
                    NSDictionary plist = new NSDictionary();
                    plist.put("type", "position");
                    plist.put("uuid", DeviceInfo.getInstance().uuid);
                    // arg1 of the message is the target position, stored in the plist as an
                    // integer.
                    plist.put("seek-position", msg.arg1);
                    String body = plist.toXMLPropertyList();
                    PassthroughRequestBuilder seekRequest = new PassthroughRequestBuilder();
                    seekRequest.headers = seekRequest.headers + "POST /zenleren-seekto HTTP/1.1\r\n";
                    // The XML body is appended after the headers, and its length in characters is
                    // given to buildRequest for the header.
                    String str = control.buildRequest(seekRequest, body.length()) + body;
                    control.channel.send(new ResponseCallback() {
                        @Override
                        public void onResponse(String result) {
                            // This runs for every seek reply, whatever its status.
                            control.scheduleDurationQuery();
                            ZenlerenLog.debug("NewZenlerenPlayerControl", "seek callback result-->" + result);
                            if (result.contains("200")) {
                            }
                        }
                    }, str.getBytes());

                    break;
                case 153:
                    // Skipped without notice when the control has no connection.
                    if (control.connection != null)
                        control.connection.send();
                    break;
                case 154:
                    control.sendMediaPlay();
                    break;
                case 151:
                    // PlayOrderCallback removes queued 151 messages from the control's handler on
                    // a 200 reply, so this error report runs only while one is still queued.
                    control.reportError(0,210010,210012);
                    break;
                case 149:
                    ZenlerenLog.debug("NewZenlerenPlayerControl","MSG_PLAY_SUCCESS");
                    // PlayOrderCallback queues this message after a 200 reply to the play order.
                    control.reportState(5,true);
                    break;
                case 140:
                    // Both listener notifications are skipped when no listener is set.
                    if (control.eventListener != null) {
                        control.eventListener.onPaused();
                    }
                    break;
                case 150:
                    ZenlerenLog.debug("NewZenlerenPlayerControl","MSG_PLAYIING");
                    if (control.eventListener != null) {
                        control.eventListener.onReady();
                    }
                    break;
            }
        } catch (Exception e) {
            ZenlerenLog.error("NewZenlerenPlayerControl", e);
        }
    }
}
