/*
 * Runs player commands for ZenlerenPlayerController on the looper it is given, keyed by message
 * code. Code 120 polls progress with GET /scrub through mainSender, parses duration and position
 * from the reply, and calls requestDuration again while the controller is playing, which makes the
 * polling repeat. Code 130 seeks with POST /scrub using msg.arg1, and its reply also restarts
 * polling. The other codes start playback, send a photo, or forward state to the controller's
 * listener and reporting. Exceptions thrown while a message is handled are caught and logged; the
 * response callbacks run later and are outside that catch.
 */
package app.player.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.zenleren.passthrough.HeaderBuilder;
import app.zenleren.passthrough.ResponseCallback;
import app.log.upload.ZenlerenLog;
import zenleren.callback.PlayerEventCallback;

public class PlayerHandler extends Handler {

    /**
     * All handler cases read and write this controller's fields, such as position, duration and
     * isPlaying.
     */
    public final ZenlerenPlayerController control;

    public PlayerHandler(ZenlerenPlayerController control, Looper looper) {
        super(looper);
        this.control = control;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            switch (msg.what) {
                // 查询播放进度
                case 120: {
                    ZenlerenLog.info("ZenlerenPlayerControl", "------------->");
                    HeaderBuilder header = new HeaderBuilder();
                    // The request line is appended to the builder's existing headers before the
                    // other fields are set.
                    header.headers = header.headers + "GET /scrub HTTP/1.1\r\n";
                    header.setContentType("text/x-apple-plist+xml");
                    header.setContentLength("0");
                    String userAgent = "MediaControl/1.0";
                    header.setUserAgent(userAgent);
                    header.setSessionId(control.resourceId);
                    byte[] headers = header.buildBytes(true);
                    ZenlerenLog.info("ZenlerenPlayerControl", "----------- handler start get duration  ----------");
                    control.mainSender.send(new ResponseCallback() {
                        @Override
                        public void onResponse(String result) {
                            ZenlerenLog.info("ZenlerenPlayerControl", control.isPlaying + "  get dration result-->" + result);
                            // Once isPlaying is false, replies are ignored and requestDuration is
                            // not called again, which ends the polling.
                            if (control.isPlaying) {
                                if (result.contains("duration:") && result.contains("position:")) {
                                    try {
                                        // Position is the number after the last colon. For
                                        // "duration: 120.5 position: 30.2" it is 30, and duration,
                                        // taken from the last colon before "position", is 120. A
                                        // parse failure sets that value to 0.
                                        String str = result.substring(result.lastIndexOf(":") + 1);
                                        control.position = (int) Float.parseFloat(str.trim());
                                    } catch (Exception e) {
                                        ZenlerenLog.error("ZenlerenPlayerControl", e);
                                        control.position = 0;
                                    }
                                    try {
                                        String str = result.substring(0, result.lastIndexOf("position"));
                                        str = str.substring(str.lastIndexOf(":") + 1);
                                        control.duration = (int) Float.parseFloat(str.trim());
                                    } catch (Exception e) {
                                        ZenlerenLog.error("ZenlerenPlayerControl", e);
                                        control.duration = 0;
                                    }
                                    if (control.eventListener != null) {
                                        ZenlerenLog.info("ZenlerenPlayerControl", "post to ui");
                                        control.eventListener.onProgress(control.duration, control.position);
                                    }
                                }
                                // Called even when the reply lacks the two fields, so polling
                                // continues for as long as isPlaying stays true.
                                control.requestDuration();
                            }
                        }
                    }, headers);
                }
                break;
                // 拖动进度
                case 130: {
                    HeaderBuilder header = new HeaderBuilder();
                    // The %s is kept through build and filled with msg.arg1 afterwards. Any
                    // other % in the header would break String.format.
                    header.headers = header.headers + "POST /scrub?position=%s HTTP/1.1\r\n";
                    header.setContentLength("0");
                    String userAgent = "MediaControl/1.0";
                    header.setUserAgent(userAgent);
                    header.setSessionId(control.resourceId);
                    String command = header.build(true);
                    // msg.arg1 is inserted as a decimal string, for example 45 gives position=45.
                    command = String.format(command, "" + msg.arg1);
                    control.mainSender.send(new ResponseCallback() {
                        @Override
                        public void onResponse(String result) {
                            // Progress polling restarts after every seek reply, whatever the reply
                            // says.
                            control.requestDuration();
                            ZenlerenLog.info("ZenlerenPlayerControl", "seek callback result-->" + result);
                            result.contains("200");
                        }
                    }, command.getBytes());
                }
                break;
                // 开始播放
                case 154: {
                    control.startPlayback();
                }
                break;
                // 图片发送
                case 153: {
                    if (control.photoSender != null) {
                        control.photoSender.send();
                    }
                }
                break;
                case 140: {
                    PlayerEventCallback playerEventCallback = control.eventListener;
                    if (playerEventCallback != null) {
                        playerEventCallback.onPaused();
                    }
                }
                break;
                case 150: {
                    ZenlerenLog.debug("ZenlerenPlayerControl", "MSG_PLAYIING");
                    if (control.eventListener != null) {
                        control.eventListener.onReady();
                    }
                }
                break;
                case 149: {
                    ZenlerenLog.debug("ZenlerenPlayerControl", "MSG_PLAY_SUCCESS");
                    control.reportState(1, true);
                }
                break;
                // 播放出错
                case 151: {
                    control.reportError(0, 210010, 210012);
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {
            ZenlerenLog.error("ZenlerenPlayerControl", e);
        }
    }
}
