/*
 * Drives media playback, photo display and mirroring on a remote receiver by building HTTP-style
 * request bytes, sending them over ProtocolClient connections and turning the receiver's replies
 * into PlayerEventCallback events. init must run first: it reads the receiver's host, port and
 * channel from the browse info, may open a separate volume connection, and creates the
 * ControlConnection and the main-looper PlayerHandler that the rest of the class relies on. start
 * connects mainSender and, on success, either runs startPlayback or prepares the reverse event
 * request through startReverse. startPlayback sends the request that fits playState, and photos
 * are decoded and uploaded on a worker by PhotoUploader. Delayed handler messages carry timing
 * such as progress polling and seek debouncing, and stop, release and releaseResources tear down
 * the connections and the handler.
 */
package app.player.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;
import com.hpplay.sdk.source.protocol.encrypt.ED25519Encrypt;

import app.upnp.util.DeviceUtils2;
import zenleren.callback.PlayerEventCallback;
import app.prefs.AppPrefs;
import zenleren.device.DeviceInfo;
import sdk.util.AppInfo;
import media.cast.source.core.common.utils.BitmapUtils;
import app.log.upload.ZenlerenLog;
import zenleren.model.ChannelInfo;
import app.zenleren.passthrough.ControlConnection;
import app.zenleren.passthrough.HeaderBuilder;
import app.zenleren.passthrough.ProtocolClient;
import app.zenleren.passthrough.ResponseCallback;
import app.util.HashUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import com.dd.plist.NSDictionary;

/**
 * The mutable fields are public and are read from the handler, from connection callbacks and from
 * the upload worker thread. Only start, release and requestDuration are synchronized on the
 * controller.
 */
@TargetApi(11)
public class ZenlerenPlayerController extends BaseZenlerenPlayer {
    /**
     * Set in init when the channel string contains "dongle". When true, start always opens a
     * connection for playState 2, and PhotoUploader shrinks full-size photos whose file is larger
     * than 8 MiB.
     */
    public boolean isDongle;
    /**
     * Stays null until a photo upload gets a 401 reply. The reply handler in sendPhoto then sets
     * authMethod and authUri to PUT and /photo, and the next Digest computation uses them.
     */
    public String authUri = null;
    public String authMethod = null;
    /**
     * Created lazily by startPlayback for playState 103 and shut down by stop. It runs
     * PhotoUploader tasks taken from taskQueue.
     */
    public ThreadPoolExecutor executor;
    /**
     * Handed to the executor as its work queue. The deque has no capacity limit, so startPlayback
     * trims the backlog itself, and stop clears it.
     */
    public BlockingQueue taskQueue = new LinkedBlockingDeque();
    /**
     * PlayerHandler on the main looper, created in init. The numeric message codes posted in this
     * class go to it. releaseResources clears its messages and sets it to null.
     */
    public Handler handler;
    /**
     * Built in init for host and airplayFlag. startReverse loads it with the reverse request and
     * controlCallback, so receiver events such as stop, completion and progress arrive through it.
     */
    public ControlConnection photoSender;
    /**
     * Carries the play, rate, stop, photo and photo-control requests. releaseResources sets it to
     * null, which makes most commands return early.
     */
    public ProtocolClient mainSender = new ProtocolClient();
    /**
     * Used only by start when option 1048601 holds a save path; it then connects with a
     * ShotScreenCallback.
     */
    public ProtocolClient screenSender = new ProtocolClient();
    /**
     * Preferred route for volume requests. init either connects it or sets it to null, and a
     * failed connect also sets it to null, so callers fall back to mainSender.
     */
    public ProtocolClient volumeSender = new ProtocolClient();
    /**
     * 播放类型
     */
    public int playState;
    /**
     * Http播放持续时长
     */
    public int duration;
    /**
     * Http播放位置
     */
    public int position;
    /**
     * Set from the receiver's reported state and from rate replies. controlCallback starts the
     * progress and duration timers only when it changes from false to true, and resume sends
     * nothing while it is true.
     */
    public boolean isPlaying = false;
    /**
     * Port parsed from the browse info's airplay entry and used for the mainSender, photoSender
     * and screenSender connections. It stays 0 if parsing throws in init.
     */
    public int airplayFlag;
    public String host;
    public String channel;
    /**
     * Session id from DeviceInfo, sent as the session header of play and photo requests. It stays
     * empty if DeviceInfo throws in init.
     */
    public String clientId = "";
    /**
     * realm and nonce come from the last line of a 401 reply to PUT /photo and feed the Digest
     * response in sendPhoto.
     */
    public String realm;
    public String nonce;
    /**
     * Starts as the value of option 65542, copied in start. startPlayback replaces it with a hex
     * digest and sendPhoto replaces it with a Digest header; both set it to null when it is empty.
     */
    public String authorization = null;
    /**
     * Used by pause, resume and photo-control. init switches it when the channel contains either
     * of two listed values.
     */
    public String userAgent = "MediaControl/1.0";
    /**
     * Cleared by start and set by stop. PhotoUploader checks it after encoding, so a photo that
     * was still decoding when stop ran is never sent.
     */
    public boolean isStopped = false;
    /**
     * Shared by all volume requests; it only logs the reply.
     */
    public ResponseCallback volumeCallback = new ResponseCallback() {
        @Override
        public void onResponse(String result) {
            ZenlerenLog.info("ZenlerenPlayerControl", "volume control result-->" + result);
        }
    };
    /**
     * 反向连接事件回调
     */
    public ResponseCallback controlCallback = new ResponseCallback() {
        @Override
        public void onResponse(String result) {
            String ploaddprogress;
            String ploadposition;
            // A reply containing Switching Protocols is the HTTP upgrade answer to the reverse
            // request and only posts message 154. Every other payload is treated as an event.
            if (result.contains("Switching Protocols")) {
                if (ZenlerenPlayerController.this.handler != null) {
                    ZenlerenPlayerController.this.handler.sendEmptyMessage(154);
                }
            } else {
                // The lock is the anonymous callback object itself. It serializes calls of this
                // callback among themselves, not with the controller's synchronized methods.
                synchronized (this) {
                    // photohide is matched as plain text before any plist parsing. It reports a
                    // stop, closes photoSender and mainSender, and resets the status.
                    if (result.contains("photohide")) {
                        if (ZenlerenPlayerController.this.eventListener != null) {
                            ZenlerenPlayerController.this.eventListener.onStopped();
                        }
                        ZenlerenLog.info("ZenlerenPlayerControl", "on PHOTO_HIDE");
                        ZenlerenPlayerController.this.isPlaying = false;
                        if (ZenlerenPlayerController.this.photoSender != null) {
                            ZenlerenPlayerController.this.photoSender.close();
                        }
                        if (ZenlerenPlayerController.this.mainSender != null) {
                            ZenlerenPlayerController.this.mainSender.close();
                        }
                        resetPlayStatus(ZenlerenPlayerController.this);
                        return;
                    }
                    NSDictionary localPlistDict = null;
                    try {
                        // A payload that is not a property-list dictionary leaves localPlistDict
                        // null after the exception is logged, and the event is ignored.
                        localPlistDict = (NSDictionary) HashUtil.parsePropertyList(result.getBytes());
                    } catch (Exception e) {
                        ZenlerenLog.error("ZenlerenPlayerControl", e);
                    }
                    if (localPlistDict != null) {
                        // Missing keys default to "0". That fails the positive checks below, so
                        // duration and position stay unchanged.
                        ploaddprogress = "0";
                        ploadposition = "0";
                        if (localPlistDict.getHashMap().containsKey("Duration")) {
                            ploaddprogress = localPlistDict.getHashMap().get("Duration").toString();
                        }
                        if (localPlistDict.getHashMap().containsKey("Position")) {
                            ploadposition = localPlistDict.getHashMap().get("Position").toString();
                        }
                        try {
                            // Progress is taken only when both values are positive integers.
                            // Example: Duration 120 and Position 30 cancel the pending message
                            // 120, store 120 and 30, and call onProgress(120, 30). Position 0
                            // skips the update, and a value such as 12.5 makes Integer.valueOf
                            // throw, which is only logged.
                            if (Integer.valueOf(ploaddprogress).intValue() > 0) {
                                if (Integer.valueOf(ploadposition).intValue() > 0) {
                                    if (ZenlerenPlayerController.this.handler != null && ZenlerenPlayerController.this.handler.hasMessages(120)) {
                                        ZenlerenPlayerController.this.handler.removeMessages(120);
                                    }
                                    ZenlerenPlayerController.this.duration = Integer.valueOf(ploaddprogress);
                                    ZenlerenPlayerController.this.position = Integer.valueOf(ploadposition);
                                    if (ZenlerenPlayerController.this.eventListener != null) {
                                        ZenlerenLog.info("ZenlerenPlayerControl", "reverse to uiduration : " + ploaddprogress + "position : " + ploadposition);
                                        ZenlerenPlayerController.this.eventListener.onProgress(ZenlerenPlayerController.this.duration, ZenlerenPlayerController.this.position);
                                    }
                                }
                            }
                        } catch (Exception e2) {
                            ZenlerenLog.error("ZenlerenPlayerControl", e2);
                        }
                        // stoptype is checked before state. media_completion returns early only
                        // when a listener exists; with no listener it falls through to the state
                        // handling below. phonevideohide always returns after resetting status,
                        // reporting onStopped if a listener exists.
                        if (localPlistDict.getHashMap().containsKey("stoptype")) {
                            String stoptype = localPlistDict.getHashMap().get("stoptype").toString();
                            if (TextUtils.equals(stoptype, "media_completion")) {
                                resetPlayStatus(ZenlerenPlayerController.this);
                                if (ZenlerenPlayerController.this.eventListener != null) {
                                    ZenlerenPlayerController.this.eventListener.onCompleted();
                                    ZenlerenLog.info("ZenlerenPlayerControl", "on completion");
                                    ZenlerenPlayerController.this.isPlaying = false;
                                    ZenlerenPlayerController.this.photoSender.close();
                                    return;
                                }
                            } else if (TextUtils.equals(stoptype, "phonevideohide")) {
                                resetPlayStatus(ZenlerenPlayerController.this);
                                if (ZenlerenPlayerController.this.eventListener != null) {
                                    ZenlerenPlayerController.this.eventListener.onStopped();
                                }
                                ZenlerenLog.info("ZenlerenPlayerControl", "on stop");
                                ZenlerenPlayerController.this.isPlaying = false;
                                ZenlerenPlayerController.this.photoSender.close();
                                return;
                            }
                        }
                        // state drives isPlaying. playing starts the progress and duration timers
                        // only on the first playing report outside playState 103. paused queues
                        // message 140 after 500 ms only if playback was marked playing. stopped
                        // resets status and reports onStopped. error only closes photoSender and
                        // clears isPlaying.
                        if (localPlistDict.getHashMap().containsKey("state")) {
                            String state = localPlistDict.getHashMap().get("state").toString();
                            switch (state) {
                                case "playing":
                                    if (!ZenlerenPlayerController.this.isPlaying && ZenlerenPlayerController.this.playState != 103) {
                                        ZenlerenPlayerController.this.scheduleProgressQuery();
                                        ZenlerenPlayerController.this.requestDuration();
                                    }
                                    ZenlerenPlayerController.this.isPlaying = true;
                                    ZenlerenLog.info("ZenlerenPlayerControl", "PLAYING");
                                    break;
                                case "paused":
                                    ZenlerenLog.info("ZenlerenPlayerControl", "PAUSED " + ZenlerenPlayerController.this.isPlaying);
                                    if (ZenlerenPlayerController.this.isPlaying && ZenlerenPlayerController.this.handler != null) {
                                        ZenlerenPlayerController.this.handler.removeMessages(140);
                                        ZenlerenPlayerController.this.handler.sendEmptyMessageDelayed(140, 500L);
                                    }
                                    ZenlerenPlayerController.this.isPlaying = false;
                                    break;
                                case "loading":
                                    ZenlerenPlayerController.this.isPlaying = false;
                                    ZenlerenLog.info("ZenlerenPlayerControl", "LOADING");
                                    break;
                                case "stopped":
                                    resetPlayStatus(ZenlerenPlayerController.this);
                                    if (ZenlerenPlayerController.this.eventListener != null) {
                                        ZenlerenPlayerController.this.eventListener.onStopped();
                                    }
                                    ZenlerenLog.info("ZenlerenPlayerControl", "state on stop---------");
                                    ZenlerenPlayerController.this.isPlaying = false;
                                    ZenlerenPlayerController.this.photoSender.close();
                                    break;
                                case "error":
                                    ZenlerenLog.info("ZenlerenPlayerControl", "ERROR");
                                    ZenlerenPlayerController.this.photoSender.close();
                                    ZenlerenPlayerController.this.isPlaying = false;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }

        }
    };

    /**
     * Prepares the reverse event request: POST /reverse with the upgrade line ending in PTTH/1.0,
     * a connection value of Upgrade, the event purpose line and the current resourceId. The bytes
     * and controlCallback are stored on photoSender instead of being sent here. Any pending
     * message 153 is removed and a new one is queued 500 ms later, so repeated calls yield a
     * single message.
     */
    public static void startReverse(ZenlerenPlayerController controller) {
        HeaderBuilder headerBuilder = new HeaderBuilder();
        headerBuilder.headers = headerBuilder.headers + "POST /reverse HTTP/1.1\r\n";
        headerBuilder.upgrade = headerBuilder.upgrade + "PTTH/1.0";
        headerBuilder.headers = headerBuilder.headers + headerBuilder.upgrade + "\r\n";
        headerBuilder.setConnection("Upgrade");
        headerBuilder.purpose = headerBuilder.purpose + "event";
        headerBuilder.headers = headerBuilder.headers + headerBuilder.purpose + "\r\n";
        headerBuilder.setContentLength("0");
        headerBuilder.setUserAgent("MediaControl/1.0");
        headerBuilder.setResourceId(controller.resourceId);
        byte[] bytes = headerBuilder.buildBytes(true);
        ControlConnection connection = controller.photoSender;
        connection.responseHandler = controller.controlCallback;
        connection.requestData = bytes;
        if (controller.handler != null) {
            controller.handler.removeMessages(153);
            controller.handler.sendEmptyMessageDelayed(153, 500);
        }
    }

    /**
     * 重置播放状态
     */
    public static void resetPlayStatus(ZenlerenPlayerController controller) {
        controller.reportDefaultStatus();
        // Zeroing position matters because start reports the stored status again only when
        // position is above 0.
        controller.position = 0;
    }

    @Override
    public synchronized void release() {
        // The base release runs first, then this class's connections and handler are closed. A
        // stop reply that arrives later also calls releaseResources when the base released flag is
        // set.
        super.release();
        releaseResources();
    }

    /**
     * Replaces any pending message 150 or 151 with a single message 150 after 500 ms, so a pending
     * 3-second message 151 from scheduleHeartbeat is dropped.
     */
    public void scheduleProgressQuery() {
        if (handler != null) {
            handler.removeMessages(150);
            handler.removeMessages(151);
            handler.sendEmptyMessageDelayed(150, 500);
        }
    }

    /**
     * Restarts the 3000 ms delay for message 151; calling it again before the message fires pushes
     * it back. It does nothing after releaseResources has set handler to null.
     */
    public void scheduleHeartbeat() {
        if (handler != null) {
            handler.removeMessages(151);
            handler.sendEmptyMessageDelayed(151, 3000);
        }
    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        // Every message and callback is removed first, so no delayed work reaches the connections
        // closed below. With handler null afterwards, the scheduling helpers do nothing.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (mainSender != null) {
            mainSender.close();
        }
        // mainSender is set to null so that pause, subVolume, seekTo, setVolume and addVolume return
        // early after release.
        mainSender = null;
        isPlaying = false;
        // photoSender and volumeSender are also set to null. Volume commands would then fall back
        // to mainSender, which is already null, so they return early.
        if (photoSender != null) {
            photoSender.close();
            photoSender = null;
        }
        if (null != volumeSender) {
            volumeSender.close();
            volumeSender = null;
        }
        if (null != screenSender) {
            screenSender.close();
        }
    }

    /**
     * Restarts a 1000 ms delay for message 120. pause, seekTo, stop, startPlayback and incoming
     * progress events all remove message 120 again, so it fires only when nothing has superseded
     * it.
     */
    public synchronized void requestDuration() {
        if (handler != null) {
            ZenlerenLog.info("ZenlerenPlayerControl", "get duration -->" + isPlaying);
            try {
                handler.removeMessages(120);
                handler.sendEmptyMessageDelayed(120, 1000);
            } catch (Exception e) {
                ZenlerenLog.error("ZenlerenPlayerControl", e);
            }
        }
    }

    /**
     * Sends the request for the current playState. It needs start to have set playState, and
     * handler must be non-null because it is used here without a check. State 2 hands the
     * authorization to checkMirror, 103 queues a PhotoUploader, 101 and 102 send the play request,
     * and any other value does nothing.
     */
    public final void startPlayback() {
        handler.removeMessages(120);
        switch (playState) {
            case 2:
                handler.removeMessages(120);
                checkMirror(authorization);
                break;
            case 103:
                handler.removeMessages(120);
                if (mirroring) {
                    stopMirror();
                }
                // A live executor is reused. When more than two uploads are waiting, some are
                // polled off the head of taskQueue, which holds the oldest ones, so rapid
                // successive photos do not all wait to be sent.
                if (executor != null && !executor.isShutdown() && !executor.isTerminated()) {
                    int num = 2;
                    if (taskQueue.size() > num) {
                        for (int i = 0; i < taskQueue.size() - num; i++)
                            taskQueue.poll();
                    }
                    ZenlerenLog.debug("ZenlerenPlayerControl", "thread size : " + taskQueue.size());
                } else
                    synchronized (ZenlerenPlayerController.class) {
                        // Checked again under the class lock, so two callers cannot both build an
                        // executor. The pool has core size 1, maximum 2 and a 3-second keep-alive.
                        // Because taskQueue has no capacity limit, no extra thread is started, and
                        // DiscardOldestPolicy acts only on rejection.
                        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                            ThreadFactory threadFactory = Executors.defaultThreadFactory();
                            ThreadPoolExecutor.DiscardOldestPolicy policy = new ThreadPoolExecutor.DiscardOldestPolicy();
                            executor = new ThreadPoolExecutor(1, 2, 3, TimeUnit.SECONDS, taskQueue, threadFactory, policy);
                        }
                    }
                // Each call queues a fresh PhotoUploader. It reads playerInfo when it runs, not
                // when it is queued.
                executor.execute(new PhotoUploader());
                break;
            case 101:
            case 102:
                if (mirroring) {
                    stopMirror();
                }
                // Nothing is sent when mainSender is null, but scheduleHeartbeat below still runs.
                if (mainSender != null && playState != 103 && playState != 2) {
                    // Negative start positions are clamped: playerInfo.e of -5 becomes 0, while 42
                    // stays 42.
                    int startPosition = playerInfo.e > 0 ? playerInfo.e : 0;
                    if (!TextUtils.isEmpty(authorization)) {
                        // 对授权信息做加密摘要，转为十六进制字符串
                        String encrypted = null;
                        // The 16-byte digest that ED25519Encrypt.strcrypt computes over the
                        // prefixed authorization becomes 32 lowercase hex digits, with
                        // single-digit bytes padded: 0x0a becomes 0a, and -1 (0xff after masking)
                        // becomes ff. If anything throws, encrypted stays null and authorization
                        // is cleared.
                        try {
                            String source = "acme" + authorization;
                            byte[] digest = new byte[16];
                            ED25519Encrypt encrypt = new ED25519Encrypt();
                            byte[] sourceBytes = source.getBytes("UTF-8");
                            encrypt.strcrypt(sourceBytes, sourceBytes.length, digest);
                            StringBuffer buffer = new StringBuffer();
                            for (int i = 0; i < 16; i++) {
                                if (Integer.toHexString(digest[i] & 0xff).length() == 1) {
                                    buffer.append("0");
                                    buffer.append(Integer.toHexString(digest[i] & 0xff));
                                } else {
                                    buffer.append(Integer.toHexString(digest[i] & 0xff));
                                }
                            }
                            encrypted = buffer.toString();
                        } catch (Exception e) {
                            ZenlerenLog.error("HapplayUtils", e);
                        }
                        authorization = encrypted;
                    } else {
                        authorization = null;
                    }
                    String startpos = "" + startPosition;
                    String urlId = DeviceInfo.getInstance().uri;
                    // The body is header-style lines (Content-Location with the media URL,
                    // Start-Position and Content-URLID) closed by an empty line. Content-Length
                    // below is its byte count.
                    String content = "";
                    content += "Content-Location: " + playerInfo.c + "\r\n";
                    content += "Start-Position: " + startpos + "\r\n";
                    content += "Content-URLID: " + urlId + "\r\n";
                    content += "\r\n";
                    byte[] contentBytes = content.getBytes();
                    String session = clientId;
                    HeaderBuilder headerBuilder = new HeaderBuilder();
                    headerBuilder.headers = headerBuilder.headers + "POST /play HTTP/1.1\r\n";
                    headerBuilder.setContentType("text/parameters");
                    headerBuilder.setContentLength("" + contentBytes.length);
                    // playState 101 uses a different user agent from 102; otherwise the two
                    // requests are the same.
                    headerBuilder.setUserAgent(101 == playState ? "HappyCast/Audio 1.0" : "MediaControl/1.0");
                    headerBuilder.setAuthorization(authorization);
                    headerBuilder.setResourceId(resourceId);
                    headerBuilder.addStandardHeaders();
                    headerBuilder.setDeviceName(Build.MANUFACTURER + " " + Build.MODEL);
                    headerBuilder.setSessionId(session);
                    headerBuilder.setDeviceId(DeviceInfo.getInstance().deviceId);
                    headerBuilder.setAppVersion(DeviceInfo.getInstance().getAppVersion());
                    headerBuilder.setScreenInfo(DeviceInfo.getInstance().getScreenInfo());
                    headerBuilder.setPlatform("Android");
                    byte[] generateBytes = headerBuilder.buildBytes(true);
                    boolean canSend = true;
                    // When playerInfo.l is set, the play request and body are replaced by POST
                    // /send_videoInfo. Its JSON body carries the start position, the URL, the URL
                    // id, and playerInfo.l as header. If building the JSON fails, canSend becomes
                    // false and no request is sent.
                    if (!TextUtils.isEmpty(playerInfo.l)) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("startPosition", startPosition);
                            json.put("playUrl", playerInfo.c);
                            json.put("urlId", DeviceInfo.getInstance().uri);
                            json.put("header", playerInfo.l);
                            contentBytes = json.toString().getBytes();
                            HeaderBuilder infoBuilder = new HeaderBuilder();
                            infoBuilder.headers = infoBuilder.headers + "POST /send_videoInfo HTTP/1.1\r\n";
                            infoBuilder.setContentType("text/parameters");
                            infoBuilder.setContentLength("" + contentBytes.length);
                            infoBuilder.setUserAgent(101 == playState ? "HappyCast/Audio 1.0" : "MediaControl/1.0");
                            infoBuilder.setResourceId(resourceId);
                            infoBuilder.addStandardHeaders();
                            infoBuilder.setDeviceName(Build.MANUFACTURER + " " + Build.MODEL);
                            infoBuilder.setSessionId(session);
                            infoBuilder.setDeviceId(DeviceInfo.getInstance().deviceId);
                            infoBuilder.setAppVersion(DeviceInfo.getInstance().getAppVersion());
                            infoBuilder.setScreenInfo(DeviceInfo.getInstance().getScreenInfo());
                            infoBuilder.setPlatform("Android");
                            generateBytes = infoBuilder.buildBytes(true);
                        } catch (Exception e) {
                            ZenlerenLog.error("ZenlerenPlayerControl", e);
                            canSend = false;
                        }
                    }
                    if (canSend) {
                        ZenlerenLog.info("ZenlerenPlayerControl", "protocol  : " + new String(generateBytes));
                        ZenlerenLog.info("ZenlerenPlayerControl", "content  :  " + new String(contentBytes));
                        // Header and body go as two byte arrays in a single send, and
                        // AuthResponseCallback receives the reply.
                        this.mainSender.send(new AuthResponseCallback(this), new byte[][]{generateBytes, contentBytes});
                    }
                }
                // Runs even when nothing was sent, so each 101/102 call queues message 151 three
                // seconds later while handler exists.
                scheduleHeartbeat();
                break;
            default:
                break;
        }
    }

    /**
     * The mirroring flag is cleared before mirrorController is told to stop, so pause, resume and
     * stop no longer take their mirror branches.
     */
    public final void stopMirror() {
        mirroring = false;
        if (mirrorController != null)
            mirrorController.onStop();
    }

    @Override
    public void pause() {
        // While mirroring, pausing only pauses the mirror and reports the state through
        // onBufferUpdate. No rate request is sent.
        if (playState == 2 && mirroring) {
            mirrorController.onPlayEnd();
            if (eventListener != null) {
                eventListener.onBufferUpdate(300005, 300006);
            }
            return;
        }
        if (mainSender == null) {
            return;
        }
        handler.removeMessages(120);
        HeaderBuilder headerBuilder = new HeaderBuilder();
        headerBuilder.headers = headerBuilder.headers + "POST /rate?value=0.000000 HTTP/1.1\r\n";
        headerBuilder.setContentLength("0");
        headerBuilder.setUserAgent(userAgent);
        headerBuilder.setResourceId(resourceId);
        byte[] bytes = headerBuilder.buildBytes(true);
        // Any reply containing 200 counts as success: playback is marked paused and message 140 is
        // re-queued 500 ms later. Any other reply is reported through reportError(2, 210020,
        // 210012).
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(String result) {
                if (result.contains("200")) {
                    isPlaying = false;
                    if (handler != null) {
                        handler.removeMessages(140);
                        handler.sendEmptyMessageDelayed(140, 500);
                    }
                } else {
                    reportError(2, 210020, 210012);
                }
                ZenlerenLog.info("ZenlerenPlayerControl", "result-->" + result);
            }
        };
        mainSender.send(callback, bytes);
    }

    @Override
    public void setProgressCallback(PlayerEventCallback playerEventCallback) {
        // Replaces any previous listener. Every event in this class goes to this one listener and
        // is skipped while it is null.
        eventListener = playerEventCallback;
    }

    @Override
    public void sendCommand(int command, Object... args) {
        // The base class handles every command first; this class adds only command 1048612.
        super.sendCommand(command, args);
        switch (command) {
            case 1048612:
                // Needs a ChannelInfo as the first argument, though its content is not read. Only
                // in playState 103, the state where startPlayback uploads photos, is POST
                // /photo-control sent. Its plist zeroes the size, position and angle fields and
                // carries resourceId as uuid.
                if (args != null && args[0] instanceof ChannelInfo && (ChannelInfo) args[0] != null) {
                    if (playState == 103) {
                        Map<String, String> map = new HashMap<>();
                        NSDictionary parma = new NSDictionary();
                        parma.put("control-type", null);
                        parma.put("real-width", 0);
                        parma.put("real-height", 0);
                        parma.put("display-width", 0);
                        parma.put("display-height", 0);
                        parma.put("position-x", 0);
                        parma.put("position-y", 0);
                        parma.put("angle", 0);
                        parma.put("uuid", resourceId);
                        String plistHeader2 = parma.toXMLPropertyList();
                        HeaderBuilder headerBuilder = new HeaderBuilder();
                        headerBuilder.headers = headerBuilder.headers + "POST /photo-control HTTP/1.1\r\n";
                        int contentLength = plistHeader2.getBytes().length;
                        headerBuilder.setContentLength("" + contentLength);
                        headerBuilder.setUserAgent(userAgent);
                        headerBuilder.setResourceId(resourceId);
                        // build(true) returns the header as a string, so the XML body can be
                        // appended before converting to bytes. Content-Length above is the body's
                        // byte count.
                        String generate = headerBuilder.build(true);
                        if (mainSender != null) {
                            byte[] rotateBytes = (generate + plistHeader2).getBytes();
                            ResponseCallback resultCallback = new ResultLogCallback(this);
                            mainSender.send(resultCallback, new byte[][]{rotateBytes});
                            break;
                        }
                    } else break;
                } else break;
            default:
                break;
        }
    }

    @Override
    public void subVolume() {
        // Checked before volumeSender is considered, so volume commands stop entirely after
        // release.
        if (mainSender == null) {
            return;
        }
        HeaderBuilder headerBuilder = new HeaderBuilder();
        headerBuilder.headers = headerBuilder.headers + "POST /sub_volume HTTP/1.1\r\n";
        headerBuilder.setUserAgent("HappyCast3,1");
        headerBuilder.setContentLength("0");
        headerBuilder.setResourceId(resourceId);
        byte[] bytes = headerBuilder.buildBytes(true);
        // volumeSender is non-null only if init connected it and its connect did not report
        // failure; otherwise the request goes on mainSender.
        if (volumeSender != null) {
            volumeSender.send(volumeCallback, new byte[][]{bytes});
            return;
        }
        mainSender.send(volumeCallback, new byte[][]{bytes});
    }

    @Override
    public void resume() {
        // In mirror mode playback resumes through mirrorController and reports (300005, 300007),
        // the counterpart of pause's (300005, 300006).
        if (playState == 2 && mirroring) {
            mirrorController.onPlayStart();
            if (eventListener != null) {
                eventListener.onBufferUpdate(300005, 300007);
            }
            return;
        }
        // Skipped while already playing, so a repeated resume sends no second rate request.
        if (mainSender == null || isPlaying) {
            return;
        }
        HeaderBuilder prtocol = new HeaderBuilder();
        prtocol.headers = prtocol.headers + "POST /rate?value=1.000000 HTTP/1.1\r\n";
        prtocol.setContentLength("0");
        prtocol.setUserAgent(userAgent);
        prtocol.setResourceId(resourceId);
        byte[] bytes = prtocol.buildBytes(true);
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(String result) {
                // On success isPlaying is set and progress polling restarts. Either way,
                // requestDuration re-queues message 120.
                if (result.contains("200")) {
                    isPlaying = true;
                    scheduleProgressQuery();
                } else {
                    reportError(2, 210040, 210012);
                }
                ZenlerenLog.info("ZenlerenPlayerControl", "result-->" + result);
                requestDuration();
            }
        };
        mainSender.send(callback, bytes);
    }

    @Override
    public void seekTo(int position) {
        if (mainSender == null) {
            return;
        }
        // No request goes out here. Pending messages 120 and 130 are cancelled, and message 130
        // carries the position in arg1 after 300 ms. So calls at 10, 20 and 30 in quick succession
        // yield one message, with 30.
        handler.removeMessages(120);
        handler.removeMessages(130);
        handler.sendMessageDelayed(Message.obtain(null, 130, position, 0), 300L);
    }

    @Override
    public void setVolume(int volume) {
        if (mainSender == null) {
            return;
        }
        HeaderBuilder headerBuilder = new HeaderBuilder();
        // The request line keeps a %s placeholder that String.format fills with the volume: 50
        // gives POST /scrub?volume=50 HTTP/1.1.
        headerBuilder.headers = headerBuilder.headers + "POST /scrub?volume=%s HTTP/1.1\r\n";
        headerBuilder.setUserAgent("HappyCast3,1");
        headerBuilder.setResourceId("1bd6ceeb-fffd-456c-a09c-996053a7a08c");
        headerBuilder.setVersion("1");
        headerBuilder.setContentLength("0");
        byte[] bytes = String.format(headerBuilder.build(true), "" + volume).getBytes();
        if (volumeSender != null) {
            volumeSender.send(volumeCallback, new byte[][]{bytes});
            return;
        }
        mainSender.send(volumeCallback, new byte[][]{bytes});
    }

    @Override
    public synchronized void start() {
        // Every start gets a fresh resourceId, set before super.start; all later requests and
        // startReverse carry it.
        resourceId = DeviceUtils2.createSessionId();
        super.start();
        // A positive position means the last session was never reset. Its status is reported
        // first, using the URI that init stored under key_cur_report_uri.
        if (position > 0) {
            String prefsUri = AppPrefs.getInstance().prefs.getString("key_cur_report_uri", "");
            reportStatus(prefsUri, playState);
        }
        ZenlerenLog.info("ssid", resourceId);
        isStopped = false;
        // playState is read only after the status report above, so that report uses the previous
        // state.
        playState = playerInfo.f;
        // A non-empty option 1048601 switches to screenshot mode: screenSender connects with a
        // ShotScreenCallback for the save path, and no playback is started.
        if (playerInfo.s(1048601) != null && !TextUtils.isEmpty(playerInfo.s(1048601).toString())) {
            final String savePath = playerInfo.s(1048601).toString();
            ZenlerenLog.debug("ZenlerenPlayerControl", "startScreenShot ");
            screenSender.connect(host, airplayFlag, new ShotScreenCallback(this, savePath));
        } else {
            // Option 65542, when present, becomes the raw authorization that startPlayback or
            // sendPhoto then transforms.
            Object authOption = playerInfo.s(65542);
            if (authOption != null) {
                authorization = authOption.toString();
            }
            // For photos, an already connected mainSender is reused when option 1048610 is true,
            // which skips the reconnect and the reverse setup.
            if (playState == 103) {
                ProtocolClient.Connection connection = mainSender.connection;
                if ((connection != null ? connection.connected : false) && (Boolean) playerInfo.s(1048610)) {
                    startPlayback();
                    return;
                }
            }
            if (null != photoSender) {
                photoSender.close();
            }
            // Both connections are closed before reconnecting, so a new session does not reuse the
            // old connections.
            mainSender.close();
            // Receivers that are not dongles go straight to checkMirror in playState 2, through
            // startPlayback, without connecting mainSender.
            if (2 == playState && !isDongle) {
                startPlayback();
                return;
            }
            mainSender.connect(host, airplayFlag,

                    new ProtocolClient.ConnectCallback() {
                        @Override
                        public void onConnectResult(String result) {
                            try {
                                if (2 == playState) {
                                    if (handler != null && result.equals("success")) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                startPlayback();
                                            }
                                        });
                                    } else {
                                        reportError(1, 210010, 210012);
                                    }
                                } else if (TextUtils.equals(result, "success")) {
                                    if (handler != null) {
                                        startReverse(ZenlerenPlayerController.this);
                                    }
                                } else {
                                    scheduleHeartbeat();
                                }
                            } catch (Exception e) {
                                ZenlerenLog.error("ZenlerenPlayerControl", e);
                            }
                        }
                    }
            );
            // Returns quietly only when playerInfo.l is empty, n is -1 and m is null. Otherwise
            // reportError(0, 210010, 22100) runs right after connect is called, whatever the
            // connect result.
            if (TextUtils.isEmpty(playerInfo.l) && -1 == playerInfo.n && null == playerInfo.m) {
                return;
            }
            reportError(0, 210010, 22100);
        }
    }

    @Override
    public void stop() {
        // While mirroring, stop only ends the mirror: no /stop request is sent and isStopped stays
        // unchanged.
        if (mirroring) {
            stopMirror();
            return;
        }
        // isStopped is set before the executor is shut down, so an upload that is already decoding
        // sees it and skips sending.
        isStopped = true;
        if (executor != null) {
            try {
                executor.getQueue().clear();
                // shutdownNow interrupts the worker and drops queued uploads. startPlayback builds
                // a new executor next time because it checks isShutdown.
                executor.shutdownNow();
                taskQueue.clear();
            } catch (Exception e) {
                ZenlerenLog.error("ZenlerenPlayerControl", e);
            }
        }
        isPlaying = false;
        ZenlerenLog.info("ZenlerenPlayerControl", "stop00---");
        if (mainSender != null) {
            try {
                if (handler != null)
                    handler.removeMessages(120);
                HeaderBuilder headerBuilder = new HeaderBuilder();
                headerBuilder.headers = headerBuilder.headers + "POST /stop HTTP/1.1\r\n";
                headerBuilder.setContentLength("0");
                headerBuilder.setUserAgent("MediaControl/1.0");
                headerBuilder.setResourceId(resourceId);
                byte[] bytes = headerBuilder.buildBytes(true);
                // The reply's content is not checked. Any reply resets status, reports onStopped,
                // and finishes the release if release was requested in the meantime.
                ResponseCallback callback = new ResponseCallback() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            resetPlayStatus(ZenlerenPlayerController.this);
                            ZenlerenLog.info("ZenlerenPlayerControl", "stop result-->" + result);
                            if (eventListener != null) {
                                eventListener.onStopped();
                            }
                            if (released) {
                                releaseResources();
                            }
                        } catch (Exception e) {
                            ZenlerenLog.error("ZenlerenPlayerControl", e);
                        }
                    }
                };
                mainSender.send(callback, new byte[][]{bytes});
            } catch (Exception e) {
                ZenlerenLog.error("ZenlerenPlayerControl", e);
            }
        }
    }

    @Override
    public void addVolume() {
        // Same route as subVolume, with /add_volume as the request line.
        if (mainSender == null) {
            return;
        }
        HeaderBuilder headerBuilder = new HeaderBuilder();
        headerBuilder.headers = headerBuilder.headers + "POST /add_volume HTTP/1.1\r\n";
        headerBuilder.setUserAgent("HappyCast3,1");
        headerBuilder.setContentLength("0");
        headerBuilder.setResourceId(resourceId);
        byte[] bytes = headerBuilder.buildBytes(true);
        if (volumeSender != null) {
            volumeSender.send(volumeCallback, new byte[][]{bytes});
            return;
        }
        mainSender.send(volumeCallback, new byte[][]{bytes});
    }

    @Override
    public void init(Context context, BrowserInfo browseService, LelinkServiceInfo serviceInfo) {
        // Must run before start, because it sets host, airplayFlag, photoSender, handler and
        // mirrorController, which the later methods use.
        this.context = context;
        this.browseInfo = browseService;
        this.serviceInfo = serviceInfo;
        try {
            clientId = DeviceInfo.getInstance().getSessionId();
        } catch (Exception e) {
            ZenlerenLog.error("ZenlerenPlayerControl", e);
        }
        String reportUri = DeviceInfo.getInstance().uri;
        // The report URI is stored so a later start can report the previous session's status to
        // the same URI.
        AppPrefs.getInstance().prefs.edit().putString("key_cur_report_uri", reportUri).apply();
        try {
            // Any exception in this block, such as a missing or non-numeric airplay entry, is
            // logged and skips the rest of the block. airplayFlag then stays 0 and volumeSender is
            // left untouched.
            channel = browseService.i.get("channel");
            if(!TextUtils.isEmpty(channel)) {
                if(channel.contains("5.0.1.6") || channel.contains("5.2.1.1")) {
                    userAgent = "HappyCast3,1";
                }
            }
            if(!TextUtils.isEmpty(channel) && channel.contains("dongle")) {
                isDongle = true;
            }
            airplayFlag = Integer.valueOf(browseService.i.get("airplay"));
            String p = channel;
            StringBuilder p_1 = new StringBuilder();
            if (!TextUtils.isEmpty(p)) {
                // Keeps, in order, each channel character that appears in AppInfo.versionChars. A
                // character listed more than once there is appended once per listing.
                for (int i = 0; i < p.length(); i++) {
                    for (int j = 0; j < AppInfo.versionChars.length; j++) {
                        if (p.charAt(i) == AppInfo.versionChars[j]) {
                            p_1.append(AppInfo.versionChars[j]);
                        }
                    }
                }
            }
            ZenlerenLog.debug("ZenlerenPlayerControl", "version nums : " + p_1.toString());
            // The separate volume connection is opened on the port from the browse info only when
            // the first kept character sorts below '6'. For example, a kept string starting with
            // '5' opens it, while one starting with '6', or an empty one, sets volumeSender to
            // null.
            if (!TextUtils.isEmpty(p_1.toString()) && p_1.toString().charAt(0) < '6') {
                String zenlerenPort = browseService.i.get("lelinkport");
                if (!TextUtils.isEmpty(zenlerenPort)) {
                    volumeSender.connect(browseService.c, Integer.valueOf(zenlerenPort), new ProtocolClient.ConnectCallback() {
                        @Override
                        public void onConnectResult(String result) {
                            ZenlerenLog.debug("ZenlerenPlayerControl", "mControlProtocolSender connect state --> " + result);
                            if (!TextUtils.equals(result, "success")) {
                                volumeSender = null;
                            }
                        }
                    });
                }
            } else {
                volumeSender = null;
            }
        } catch (Exception e) {
            ZenlerenLog.error("ZenlerenPlayerControl", e);
        }
        this.host = browseService.c;
        ZenlerenLog.info("ZenlerenPlayerControl", "===>" + airplayFlag);
        // photoSender targets the same host and port as mainSender. handler is bound to the main
        // looper, so its delayed messages run on the main thread.
        this.photoSender = new ControlConnection(browseService.c, airplayFlag);
        this.handler = new PlayerHandler(this, context.getMainLooper());
        this.mirrorController = DeviceUtils2.createMirrorManager(context);
    }

    /**
     * 图片上传
     */
    public class PhotoUploader implements Runnable {
        /**
         * Set by run from the image source (URI string, file contents or downloaded bytes) and
         * sent as the asset key of PUT /photo.
         */
        public String md5;

        public PhotoUploader() {
        }

        /**
         * Queues message 151 on every call, even when b is null, and sends nothing for null.
         */
        public final void sendPhoto(byte[] b) {
            scheduleHeartbeat();
            if (b != null) {
                if (mainSender == null) {
                    return;
                }
                // With a stored authorization, response =
                // MD5(MD5(realm:realm:authorization):nonce:MD5(method:uri)), using realm also as
                // the user name. realm, nonce, method and URI are the values stored from the last
                // 401.
                if (!TextUtils.isEmpty(authorization)) {
                    // 生成 Digest 认证头
                    String response = AppInfo.stringMd5(AppInfo.stringMd5(realm + ":" + realm + ":" + authorization) + ":" + nonce + ":"
                            + AppInfo.stringMd5(authMethod + ":" + authUri));
                    String digest = "Digest username=\"" + realm + "\", realm=\"" + realm + "\", nonce=\"" + nonce
                            + "\", uri=\"" + authUri + "\", response=\"" + response + "\"";
                    ZenlerenLog.info("HapplayUtils", "makeAuthorization");
                    authorization = digest;
                } else {
                    authorization = null;
                }
                // Header and image go in one send: PUT /photo with Content-Length equal to
                // b.length, the asset key built from md5, plus the device, session, URL id and
                // resourceId headers.
                HeaderBuilder headerBuilder = new HeaderBuilder();
                headerBuilder.headers = headerBuilder.headers + "PUT /photo HTTP/1.1\r\n";
                headerBuilder.setUserAgent("MediaControl/1.0");
                headerBuilder.setContentLength("" + b.length);
                headerBuilder.setAuthorization(authorization);
                headerBuilder.assetKey = headerBuilder.assetKey + md5;
                headerBuilder.headers = headerBuilder.headers + headerBuilder.assetKey + "\r\n";
                headerBuilder.addStandardHeaders();
                headerBuilder.setDeviceName(Build.MANUFACTURER + " " + Build.MODEL);
                headerBuilder.setSessionId(clientId);
                headerBuilder.setUrlId(DeviceInfo.getInstance().uri);
                headerBuilder.setDeviceId(DeviceInfo.getInstance().deviceId);
                headerBuilder.setAppVersion(DeviceInfo.getInstance().getAppVersion());
                headerBuilder.setScreenInfo(DeviceInfo.getInstance().getScreenInfo());
                headerBuilder.setResourceId(resourceId);
                byte[] bytes = headerBuilder.buildBytes(true);
                mainSender.send(new ResponseCallback() {
                    @Override
                    public void onResponse(String result) {
                        ZenlerenLog.debug("ZenlerenPlayerControl", "---picture result --> " + result);
                        // A 200 reply restarts progress polling. A 401 is parsed only when a
                        // listener exists.
                        if (result.contains("200")) {
                            scheduleProgressQuery();
                        } else if (result.contains("401") && eventListener != null) {
                            String[] lines = result.split("\r\n");
                            if (lines != null && lines.length > 0) {
                                // The challenge is read from the last reply line. Example: Digest
                                // realm="r", nonce="n" gives realm r (the text between the first =
                                // and the character before the first comma, with quotes removed)
                                // and nonce n (the text after the next =). A later sendPhoto with
                                // a non-empty authorization uses them.
                                String key = lines[lines.length - 1];
                                if (!TextUtils.isEmpty(key)) {
                                    try {
                                        int index1 = key.indexOf("=");
                                        int index2 = key.indexOf(",");
                                        String realmValue = key.substring(index1 + 1, index2 - 1).replace("\"", "");
                                        String rest = key.substring(index2 + 1);
                                        String nonceValue = rest.substring(rest.indexOf("=") + 1).replace("\"", "");
                                        realm = realmValue;
                                        nonce = nonceValue;
                                        authMethod = "PUT";
                                        authUri = "/photo";
                                        ZenlerenLog.info("ZenlerenPlayerControl", "author  :  " + key);
                                    } catch (Exception e) {
                                        ZenlerenLog.error("ZenlerenPlayerControl", e);
                                    }
                                }
                            }
                            // After parsing, the listener receives (210010, 211026) through
                            // onSizeChanged, even if parsing failed.
                            eventListener.onSizeChanged(210010, 211026);
                        }
                    }
                }, bytes, b);
            }
        }

        /**
         * Decodes the image, compresses it to JPEG and sends it, in that order, on the executor
         * thread. A local source is used when playerInfo.w is set, d_4 is non-empty or the URL c
         * is empty; only otherwise is c downloaded.
         */
        @Override
        public void run() {
            Bitmap bitmap = null;
            try {
                if (playerInfo.w != null || !TextUtils.isEmpty(playerInfo.d_4) || TextUtils.isEmpty(playerInfo.c)) {
                    String path = playerInfo.d_4;
                    // Option 1048600 selects a decode scaled to screen size. From SDK 29 up, the
                    // image is read from the Uri w and md5 is taken over the Uri string. Below SDK
                    // 29 it is read from the path d_4 and md5 is taken over the file.
                    if (((Boolean) playerInfo.s(1048600)).booleanValue()) {
                        if (Build.VERSION.SDK_INT > 28) {
                            Uri uri = playerInfo.w;
                            if (uri != null) {
                                int screenWidth = HashUtil.getScreenWidth(context);
                                int screenHeight = HashUtil.getScreenHeight(context);
                                bitmap = BitmapUtils.decodeUri(uri, screenWidth, screenHeight);
                                md5 = AppInfo.stringMd5(uri.toString());
                            }
                        } else {
                            int screenWidth = HashUtil.getScreenWidth(context);
                            int screenHeight = HashUtil.getScreenHeight(context);
                            bitmap = BitmapUtils.decodeScaled(path, screenWidth, screenHeight);
                            md5 = AppInfo.fileMd5(path);
                        }
                    } else {
                        // Without that option the full image is decoded from the path, and md5 is
                        // always the file's hash.
                        md5 = AppInfo.fileMd5(path);
                        try {
                            FileInputStream fileInputStream = new FileInputStream(path);
                            try {
                                bitmap = BitmapFactory.decodeStream(fileInputStream);
                                if (bitmap != null) {
                                    int size = (int) bitmap.getAllocationByteCount();
                                    fileInputStream.close();
                                    ZenlerenLog.debug("ZenlerenPlayerControl", "8388608<<<<<<<<<<<<<<<<<<<<< use source bitmap >>>>>>>>>>>>>>>>>>>>>" + size + "  " + isDongle);
                                    // Only on dongles, and only when the file exceeds 8388608
                                    // bytes (8 MiB), is the image decoded again at screen size.
                                    // Otherwise the full bitmap is kept and turned by
                                    // readRotation's angle.
                                    if (new File(path).length() > 8388608 && isDongle) {
                                        int screenWidth1 = HashUtil.getScreenWidth(context);
                                        int screenHeight1 = HashUtil.getScreenHeight(context);
                                        bitmap = BitmapUtils.decodeScaled(path, screenWidth1, screenHeight1);
                                        size = (int) (bitmap.getAllocationByteCount() / 1024 / 1024);
                                        ZenlerenLog.debug("ZenlerenPlayerControl", "-------------------------------> zoom >>>>>>>>>>>>>>>>>>>>>" + size);
                                    } else {
                                        int degree = BitmapUtils.readRotation(path);
                                        if (degree != 0) {
                                            bitmap = BitmapUtils.rotateBitmap(degree, bitmap);
                                        }
                                    }
                                } else {
                                    fileInputStream.close();
                                }
                            } catch (OutOfMemoryError e) {
                                // An OutOfMemoryError from the full decode lands here: the stream
                                // is closed and the image is decoded again at screen size.
                                ZenlerenLog.debug("ZenlerenPlayerControl", "<<<<<<<<<<<<<<<<<<<<< out of memory zoom bitmap >>>>>>>>>>>>>>>>>>>>>");
                                try {
                                    fileInputStream.close();
                                } catch (IOException e1) {
                                    ZenlerenLog.error("ZenlerenPlayerControl", e1);
                                }
                                ZenlerenLog.error("ZenlerenPlayerControl", e);
                                int screenWidth2 = HashUtil.getScreenWidth(context);
                                int screenHeight2 = HashUtil.getScreenHeight(context);
                                bitmap = BitmapUtils.decodeScaled(path, screenWidth2, screenHeight2);
                            } catch (IOException e2) {
                                ZenlerenLog.error("ZenlerenPlayerControl", e2);
                            }
                        } catch (Exception e) {
                            ZenlerenLog.error("ZenlerenPlayerControl", e);
                        }
                    }
                } else {
                    // Remote images are read fully into memory once, then decoded and hashed from
                    // the same bytes.
                    String url = playerInfo.c;
                    try {
                        InputStream inputStream = new URL(url).openStream();
                        byte[] imageBytes = HashUtil.readAllBytes(inputStream);
                        inputStream.close();
                        Bitmap decoded = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        md5 = AppInfo.streamMd5(new ByteArrayInputStream(imageBytes));
                        bitmap = decoded;
                    } catch (MalformedURLException e) {
                        ZenlerenLog.error("ZenlerenPlayerControl", e);
                    } catch (IOException e) {
                        ZenlerenLog.error("ZenlerenPlayerControl", e);
                    }
                }
            } catch (Exception e) {
                // Any exception while choosing or decoding the source ends the task after logging,
                // without reportError.
                ZenlerenLog.error("ZenlerenPlayerControl", e);
                return;
            }
            try {
                // A null bitmap, for instance from an undecodable file, is reported as error (0,
                // 210000, 210001).
                if (bitmap == null) {
                    reportError(0, 210000, 210001);
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Scaled images are sent at JPEG quality 60 and full-size ones at 90.
                if (((Boolean) playerInfo.s(1048600)).booleanValue()) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                }
                byte[] data = stream.toByteArray();
                long time = System.currentTimeMillis();
                time = System.currentTimeMillis() - time;
                ZenlerenLog.info("ZenlerenPlayerControl", time + " md5 :" + this.md5);
                // The bitmap is recycled once its JPEG bytes exist; only data is used after this
                // point.
                bitmap.recycle();
                // stop may have run during decoding; in that case the upload is dropped.
                if (isStopped) {
                    return;
                }
                sendPhoto(data);
            } catch (Exception e) {
                ZenlerenLog.error("ZenlerenPlayerControl", e);
            }
        }
    }
}
