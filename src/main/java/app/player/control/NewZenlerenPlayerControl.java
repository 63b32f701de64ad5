/*
 * Controls media playback and mirroring on a network receiver. start() sends playback info through
 * the passthrough SDK channel, opens a plain or secure connection chosen by the browse record's
 * "htv" value, and queues a reverse event connection. Its replies reach responseListener. Commands
 * are written as request headers by buildRequest, followed by an XML property-list body, and sent
 * on the ProtocolClient channel. Reverse replies carry duration, position, state and stoptype,
 * which update the playing and paused flags and go to eventListener. Passthrough replies reach
 * optionListener, and timed follow-up work runs as numbered messages on the main-looper handler.
 */
package app.player.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.hpplay.sdk.source.bean.PlayerInfoBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import app.util.HashUtil;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import app.upnp.util.DeviceUtils2;
import sdk.report.ApiConfig;
import app.prefs.AppPrefs;
import zenleren.device.DeviceInfo;
import zenleren.model.ItemList;
import zenleren.callback.PlayerEventCallback;
import zenleren.callback.ResultHandler;
import app.zenleren.passthrough.ControlConnection;
import app.zenleren.passthrough.ManifestStore;
import app.zenleren.passthrough.PassthroughChannel;
import app.zenleren.passthrough.PassthroughRequestBuilder;
import app.zenleren.passthrough.ProtocolClient;
import app.zenleren.passthrough.ResponseCallback;
import app.log.upload.ZenlerenLog;
import net.evberex.StatusListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Its fields are public and shared by the three listener objects and the command methods, so every
 * reply callback reads and writes the same playback state.
 */
public class NewZenlerenPlayerControl extends BaseZenlerenPlayer {
    /**
     * buildRequest increments this before use, so the first request carries CSeq 0, the second
     * CSeq 1, and so on; no shown code resets it between sessions.
     */
    public int sequence = -1;
    /**
     * Updated only from reverse replies whose duration and position both parse as integers greater
     * than zero.
     */
    public float duration = 0;
    /**
     * Set by reverse "playing" state replies and cleared by loading, paused, stopped and
     * pause-acknowledged replies; together with paused it gates the volume commands.
     */
    public boolean playing = false;
    /**
     * pause() returns early while this is true and resume() returns early while it is false; only
     * a reverse "playing" state clears it.
     */
    public boolean paused = false;
    /**
     * Reverse event connection created in start(); startReverseConnection installs
     * responseListener and the request bytes on it.
     */
    public ControlConnection connection;
    /**
     * Main-looper PlaybackHandler created in init() and set to null by releaseResources(), after
     * which the null-checked paths skip their messages.
     */
    public Handler handler;
    /**
     * Created with the object; start() closes it but never recreates it, and releaseResources()
     * sets it to null.
     */
    public ProtocolClient channel = new ProtocolClient();
    /**
     * Copied from playerInfo in start(); the code treats 101 as music, 102 as video, 103 as an
     * image URL and 2 as mirroring, and resets it to 0 when playback stops.
     */
    public int mediaType;
    /**
     * Parsed from the browse record's "lelinkport" in init(); if that parse throws, the previous
     * value, initially 0, remains.
     */
    public int port;
    /**
     * Records that the "Switching Protocols" reply came before the channel session was connected,
     * so the later connect success posts message 154 instead.
     */
    public boolean connected = false;
    /**
     * Default authorization value, replaced in start() when playerInfo supplies one; it is passed
     * to the secure handshake and to checkMirror.
     */
    public String authorization = "000000";
    /**
     * sendCommand resets this to -1 on every call and sets it to 1048631 only for that command, so
     * an option -1 reply is reported only when that was the latest command.
     */
    public int lastOption = -1;

    /**
     * Reset to 0 whenever playback stops. start() uses a nonzero value as the sign that the
     * previous session was never reset.
     */
    public float position = 0;


    /**
     * 响应Passthrough指令
     */
    public ResultHandler optionListener = new ResultHandler() {
        @Override
        public void handleResult(int option, String result) {
            // Each passthrough reply is dispatched on its option number; unlisted options are only
            // logged.
            ZenlerenLog.debug("NewZenlerenPlayerControl", "option : " + option + " result : " + result);
            // Option 12 is the reply to sendCommand(1048629), which sends option 12.
            if (12 == option) {
                // option 12 needs no handling here
            } else if (13 == option) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int channelType = jsonObject.getInt("mirror");
                    // Only mirror values 0 to 2 switch the source type. Any other value is
                    // ignored. The order is fixed: the current playback is stopped first, then the
                    // mirror check runs with authorization.
                    if (channelType == 0 || channelType == 1 || channelType == 2) {
                        sourceType = channelType;
                        stop();
                        checkMirror(authorization);
                    }
                } catch (Exception e) {
                    ZenlerenLog.error("NewZenlerenPlayerControl", e);
                }
            } else if (14 == option) {
                // An empty option 14 reply is ignored; otherwise one Item is added per element of
                // the "decs" array, and a parse error stops the loop at the failing element.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                ItemList itemsBean = new ItemList();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("decs");
                    itemsBean.items = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        ItemList.Item itemBean = itemsBean.new Item();
                        JSONObject object = jsonArray.getJSONObject(i);
                        String name = object.optString("name");
                        String itemtype = object.optString("type");
                        String res = object.optString("res");
                        itemsBean.items.add(itemBean);
                    }
                } catch (Exception e) {
                    ZenlerenLog.error("DecodeSupportBean", e);
                }
            } else if (16 == option) {
                // A missing "rate" key makes getString throw, which is logged as a warning and
                // sends no callback.
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String rate = jsonObject.getString("rate");
                    if (eventListener != null) {
                        eventListener.onFailure(16, rate);
                    }
                } catch (Exception e) {
                    ZenlerenLog.warn("NewZenlerenPlayerControl", e.toString());
                }

            } else if (21 == option) {
                // optString turns missing keys into empty strings, so the event is still reported
                // with blank fields; the upload status is only logged.
                ZenlerenLog.debug("NewZenlerenPlayerControl", "receive log report msg");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String euqid = jsonObject.optString("euqid");
                    String eid = jsonObject.optString("eid");
                    String et = jsonObject.optString("et");
                    ZenlerenLog.reportEvent(context, ApiConfig.REPORT_URL, eid, euqid, et, "", new StatusListener() {

                        @Override
                        public void onStatusChanged(int status) {
                            ZenlerenLog.debug("NewZenlerenPlayerControl", "uploadStatus " + status);
                        }
                    });
                } catch (Exception e) {
                    ZenlerenLog.error("NewZenlerenPlayerControl", e);
                }
            } else if (option == -1) {
                // An option -1 reply after sendCommand(1048631) reaches the listener with the same
                // code 16 used for option 16 replies, carrying "-1" as the value.
                if (lastOption == 1048631) {
                    if (eventListener != null) {
                        eventListener.onFailure(16, "-1");
                    }
                }
            }
        }
    };

    /**
     * Reports the outcome of the channel connect or secure handshake started in start().
     */
    public ProtocolClient.ConnectCallback connectListener = new ProtocolClient.ConnectCallback() {
        @Override
        public void onConnectResult(String result) {
            ZenlerenLog.info("NewZenlerenPlayerControl", "connect callback " + result);

            // Message 154 is posted by whichever of the two events arrives second. If the upgrade
            // reply came first, connected is true and this success posts 154; otherwise
            // responseListener posts 154 when the upgrade arrives on an already connected session.
            if (result.equals("success")) {
                if (connected) {
                    if (handler != null) {
                        handler.sendEmptyMessage(154);
                    }
                }
            } else if (result.equals("603")) {
                // Results "603" and "453" are reported to the listener as fixed code pairs and do
                // not post message 151.
                if (eventListener != null) {
                    eventListener.onSizeChanged(210010, 211026);
                }
            } else if (result.equals("453")) {
                if (eventListener != null) {
                    eventListener.onSizeChanged(210010, 211027);
                }
            } else if (!result.equals("success")) {
                // Any other non-success result posts message 151, the same message that
                // sendMediaPlay queues 3 s ahead.
                if (handler != null) {
                    handler.sendEmptyMessage(151);
                }
            }
        }
    };

    /**
     * Handles every reply on the reverse event connection, both the protocol upgrade and the later
     * property-list events.
     */
    public ResponseCallback responseListener = new ResponseCallback() {
        @Override
        public void onResponse(String result) {
            if (result.contains("Switching Protocols")) {
                if (channel != null) {
                    ProtocolClient.Connection session = channel.connection;
                    if (session != null && session.connected) {
                        // The handler is not null-checked here, so a reply that arrives after
                        // releaseResources() throws.
                        handler.sendEmptyMessage(154);
                        return;
                    }
                }
                connected = true;

                return;
            }

            // The lock is this anonymous callback object, not the control, so it serializes only
            // replies handled by this listener.
            synchronized (this) {
                ZenlerenLog.info("NewZenlerenPlayerControl", "---------------->" + result);
                // The substring check runs on the raw text before plist parsing, so a "photohide"
                // reply is never parsed.
                if (result.contains("photohide")) {//照片消失
                    if (eventListener != null) {
                        eventListener.onStopped();
                    }
                    ZenlerenLog.info("NewZenlerenPlayerControl", "on PHOTO_HIDE");
                    onPlaybackStopped();
                } else {
                    NSDictionary dict;
                    try {
                        // A reply that parses to something other than a dictionary throws
                        // ClassCastException here, is logged, and is dropped.
                        dict = (NSDictionary) HashUtil.parsePropertyList(result.getBytes());
                    } catch (Exception e) {
                        ZenlerenLog.error("NewZenlerenPlayerControl", e);
                        return;
                    }

                    if (dict != null) {
                        // Defaults of "0" make a missing key fail the greater-than-zero test
                        // below, so no progress is reported.
                        String lduration = "0";
                        String lposition = "0";
                        if (dict.getHashMap().containsKey("duration")) {
                            lduration = dict.getHashMap().get("duration").toString();
                        }
                        if (dict.getHashMap().containsKey("position")) {
                            lposition = dict.getHashMap().get("position").toString();
                        }
                        try {
                            // Integer.valueOf rejects decimals, so "12.5" throws and skips only
                            // the progress update; stoptype and state are still handled. For
                            // example, duration "120" and position "30" become onProgress(120,
                            // 30).
                            if (Integer.valueOf(lduration) > 0 && Integer.valueOf(lposition) > 0) {
                                // Reverse progress makes the pending duration query, message 120,
                                // unnecessary, so it is dropped.
                                if (handler != null && handler.hasMessages(120)) {
                                    handler.removeMessages(120);
                                }
                                duration = Float.valueOf(lduration);
                                position = Float.valueOf(lposition);
                                if (eventListener != null) {
                                    ZenlerenLog.info("NewZenlerenPlayerControl", "reverse to uiduration : " + lduration + "position : " + lposition);
                                    eventListener.onProgress((int) duration, (int) position);
                                }
                            }
                        } catch (Exception e) {
                            ZenlerenLog.error("NewZenlerenPlayerControl", e);
                        }

                        // Any stoptype clears mediaType, even if the value matches neither case
                        // and handling continues with the state key.
                        if (dict.getHashMap().containsKey("stoptype")) {
                            mediaType = 0;
                            String stringstoptype = dict.getHashMap().get("stoptype").toString();
                            // Natural completion is reported through onCompleted. Without a
                            // listener, this branch falls through to the state handling.
                            if (TextUtils.equals(stringstoptype, "media_completion")) {//音视频播完
                                if (eventListener != null) {
                                    eventListener.onCompleted();
                                    ZenlerenLog.info("NewZenlerenPlayerControl", "on completion");
                                    onPlaybackStopped();
                                    return;
                                }
                            } else if (TextUtils.equals(stringstoptype, "phonevideohide")) {//音视频退出
                                if (eventListener != null) {
                                    eventListener.onStopped();
                                }
                                ZenlerenLog.info("NewZenlerenPlayerControl", "on stop");
                                onPlaybackStopped();
                                return;
                            }
                        }

                        // The receiver's state text is first mapped to a local code; unknown text
                        // maps to -1, which matches no case below.
                        if (dict.getHashMap().containsKey("state")) {
                            Object state = dict.getHashMap().get("state");
                            final int ret;
                            final String s = state.toString();
                            switch (s) {
                                case "loading":
                                    ret = 1;
                                    break;
                                case "playing":
                                    ret = 0;
                                    break;
                                case "paused":
                                    ret = 2;
                                    break;
                                case "stopped":
                                    ret = 3;
                                    break;
                                case "error":
                                    ret = 4;
                                    break;
                                default:
                                    ret = -1;
                                    break;
                            }

                            switch (ret) {
                                case 0:
                                    // Status checks and duration polling are armed only on the
                                    // transition into playing, so repeated "playing" replies do
                                    // not restart them.
                                    if (!playing) {
                                        scheduleStatusCheck();
                                        scheduleDurationQuery();
                                    }
                                    paused = false;
                                    playing = true;
                                    ZenlerenLog.debug("NewZenlerenPlayerControl", "--- PLAYING ---");
                                    break;
                                case 1:
                                    // Every "loading" reply calls onPrepared again.
                                    playing = false;
                                    if (eventListener != null) {
                                        eventListener.onPrepared();
                                    }
                                    ZenlerenLog.debug("NewZenlerenPlayerControl", "LOADING");
                                    break;
                                case 3:
                                    mediaType = 0;
                                    // A stop with reason "ended" is treated like a media
                                    // completion, through onCompleted. Any other stop is reported
                                    // through onStopped.
                                    if (dict.getHashMap().containsKey("reason") && TextUtils.equals(dict.getHashMap().get("reason").toString(), "ended")) {
                                        if (eventListener != null) {
                                            eventListener.onCompleted();
                                        }
                                        onPlaybackStopped();
                                    } else {
                                        if (eventListener != null) {
                                            eventListener.onStopped();
                                        }
                                        ZenlerenLog.debug("NewZenlerenPlayerControl", "state on stop---------");
                                        onPlaybackStopped();
                                    }
                                    break;
                                case 2:
                                    ZenlerenLog.debug("NewZenlerenPlayerControl", "PAUSED " + playing);
                                    // Message 140 is queued only when the previous state was
                                    // playing; removing it first keeps at most one pending.
                                    if (playing && handler != null) {
                                        handler.removeMessages(140);
                                        handler.sendEmptyMessageDelayed(140, 500);
                                    }
                                    paused = true;
                                    playing = false;
                                    break;
                                case 4:
                                    // An error state stops local playback handling without any
                                    // listener callback.
                                    ZenlerenLog.info("NewZenlerenPlayerControl", "ERROR");
                                    onPlaybackStopped();
                                    break;
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Builds the request headers for a command; the caller appends the body itself. The sequence
     * is incremented first, so the third request of a session carries CSeq "2".
     */
    public String buildRequest(PassthroughRequestBuilder builder, int size) {
        sequence++;

        builder.addPlatform();
        builder.setAppUserAgent("HappyCast5,0/500.0");
        builder.setPlistContentType("application/plist+xml");
        builder.setClientId("0x" + DeviceInfo.getInstance().getClientId());
        builder.setSessionId(resourceId);
        builder.setClientUid(DeviceInfo.getInstance().getClientUid());
        builder.setCseq("" + sequence);
        // The size is given by the caller. Where it is the body's char count, it matches
        // Content-Length only while the body is single-byte text.
        builder.setContentLength("" + size);
        // Only the header text is returned, and callers append their body string to it.
        return builder.build(true);
    }

    /**
     * Synchronized on the control. Image sessions (mediaType 103) are never polled. Removing
     * message 120 before posting it again keeps a single query due 1 s later.
     */
    public synchronized void scheduleDurationQuery() {
        if (handler != null && mediaType != 103) {
            ZenlerenLog.info("NewZenlerenPlayerControl", "get duration -->" + playing);
            try {
                handler.removeMessages(120);
                handler.sendEmptyMessageDelayed(120, (long) 1e3);
            } catch (Exception e) {
                ZenlerenLog.error("NewZenlerenPlayerControl", e);
            }
        }
    }

    /**
     * Shared end-of-playback cleanup: it closes the reverse connection, stops duration polling,
     * reports default status and resets position, so the next start() does not report this session
     * again.
     */
    public void onPlaybackStopped() {
        playing = false;
        if (connection != null) {
            connection.close();
        }
        if (handler != null) {
            ZenlerenLog.info("NewZenlerenPlayerControl", "stop get duration -->" + playing);
            handler.removeMessages(120);
        }

        reportDefaultStatus();
        position = 0;
    }

    /**
     * Posts status check 150 after 500 ms and drops any pending 151, including the 3 s one queued
     * by sendMediaPlay, so a playing state reached in time cancels it.
     */
    public void scheduleStatusCheck() {
        if (handler != null) {
            handler.removeMessages(150);
            handler.removeMessages(151);
            handler.sendEmptyMessageDelayed(150, 500);
        }
    }


    /**
     * Sends up to two passthrough messages, option 1 and option 2, each only when its bean is
     * present and sdkConfig is set.
     */
    public final void sendPlaybackInfo() {
        // This runs when a video info bean is present. Option 1 carries the video info and option
        // 2 carries the media bean.
        if (null != playerInfo.q) {
            PlayerInfoBean videoInfoBean = playerInfo.q;
            videoInfoBean.c = playerInfo.l;
            videoInfoBean.a = 1;
            videoInfoBean.d_4 = this.resourceId;
            videoInfoBean.e = playerInfo.n;
            videoInfoBean.h = DeviceInfo.getInstance().clientUid;
            // For mirroring the bean carries this control's uri; otherwise it carries the device
            // uuid.
            if (2 == this.mediaType) {//镜像
                videoInfoBean.b = this.uri;
            } else {
                videoInfoBean.b = DeviceInfo.getInstance().uuid;
            }
            if (sdkConfig != null) {
                sdkConfig.sendPassthroughData(optionListener, 1, sdkConfig.remoteUid, new Object[]{videoInfoBean});
            }
        }

        if (playerInfo.m != null) {
            playerInfo.m.b = DeviceInfo.getInstance().uuid;
            // The content location is URL-encoded and written back into the bean before option 2
            // is sent. The single-argument URLEncoder.encode uses the platform default charset.
            String contentLocation = playerInfo.m.h;
            if (!TextUtils.isEmpty(contentLocation)) {
                contentLocation = URLEncoder.encode(contentLocation);
                playerInfo.m.h = contentLocation;
            }

            if (sdkConfig != null) {
                sdkConfig.sendPassthroughData(optionListener, 2, sdkConfig.remoteUid, new Object[]{playerInfo.m});
            }
        }
    }

    /**
     * Sends the play command for the current mediaType. Mirroring goes to checkMirror instead, and
     * values other than 2, 101, 102 and 103 send nothing.
     */
    public final void sendMediaPlay() {
        handler.removeMessages(120);
        if (mediaType == 2) {
            checkMirror(authorization);

            return;
        }

        switch (mediaType) {
            case 103:
            case 102:
            case 101: {
                // Any running mirror session is stopped before media is played.
                if (mirroring) {
                    mirroring = false;
                    if (mirrorController != null) {
                        mirrorController.onStop();
                    }
                }

                // Message 151 is queued 3 s ahead; scheduleStatusCheck removes it once a reverse
                // "playing" state arrives.
                if (handler != null) {
                    handler.removeMessages(151);
                    handler.sendEmptyMessageDelayed(151, 3000);
                }

                String zenlerenElem;
                if (channel != null) {
                    if (mediaType == 2) {
                        return;
                    }

                    // An empty content location returns without sending, although message 151 is
                    // already queued.
                    if (TextUtils.isEmpty(playerInfo.c)) return;
                    final String content;

                    // Negative start positions are clamped to 0, so -5 is sent as 0.
                    int pos = playerInfo.e;
                    if (pos <= 0) pos = 0;

                    // Only type 103 reaches this branch: an image/url manifest with uuid and
                    // content-location and no start-position.
                    if (mediaType != 101 && mediaType != 102) {
                        ManifestStore manifest = new ManifestStore();
                        manifest.root.put("media-type", "image/url");
                        manifest.createManifest("items", 1);
                        manifest.setEntryValue("items", 0, "uuid", DeviceInfo.getInstance().uuid);
                        manifest.setEntryValue("items", 0, "content-location", playerInfo.c);
                        NSArray itemsArray = manifest.manifests.get("items");
                        if (itemsArray != null) {
                            manifest.root.put("items", itemsArray);
                        }
                        content = manifest.toXml();
                    } else {
                        // Type 101 is sent as "music" and 102 as "video", and both carry a start
                        // position.
                        String manifestString = mediaType == 101 ? "music" : "video";

                        ManifestStore manifest = new ManifestStore();
                        manifest.root.put("media-type", manifestString);
                        manifest.createManifest("items", 1);
                        NSArray itemsArray = manifest.manifests.get("items");
                        if (itemsArray != null) {
                            // The start position is put into the first item and written back
                            // before uuid and content-location are added to the same entry.
                            NSDictionary entry = (NSDictionary) itemsArray.getArray()[0];
                            entry.put("start-position", pos);
                            itemsArray.getArray()[0] = NSObject.fromJavaObject(entry);
                        }

                        manifest.setEntryValue("items", 0, "uuid", DeviceInfo.getInstance().uuid);
                        manifest.setEntryValue("items", 0, "content-location", playerInfo.c);
                        NSArray itemsArray2 = manifest.manifests.get("items");
                        if (itemsArray2 != null) {
                            manifest.root.put("items", itemsArray2);
                        }
                        content = manifest.toXml();
                    }
                    PassthroughRequestBuilder builder = new PassthroughRequestBuilder();
                    // The request line is appended to the builder's headers before buildRequest
                    // adds the common header fields.
                    builder.headers += "POST /zenleren-play HTTP/1.1" + "\r\n";
                    // The Content-Length is the encoded byte count, so non-ASCII content locations
                    // match the bytes sent.
                    zenlerenElem = buildRequest(builder, content.getBytes().length);
                    String playRequest = zenlerenElem + content;
                    ZenlerenLog.info("NewZenlerenPlayerControl", "content  :  " + new String(content));
                    // PlayOrderCallback receives this control to handle the play reply.
                    channel.send(new PlayOrderCallback(this), new byte[][]{playRequest.getBytes()});
                }

                break;
            }
        }
    }

    /**
     * Prepares the reverse event-connection request, an Upgrade with purpose "event" and an empty
     * body. It stores the request on the connection with responseListener as its reply handler and
     * leaves the actual send to message 153.
     */
    public final void startReverseConnection() {
        PassthroughRequestBuilder builder = new PassthroughRequestBuilder();
        builder.headers = "POST /zenleren-reverse HTTP/1.1" + "\r\n";
        builder.addPlatform();
        builder.setAppUserAgent("HappyCast5,0/500.0");
        builder.setClientId("0x" + DeviceInfo.getInstance().getClientId());
        builder.setSessionId(resourceId);
        builder.setPurpose("event");
        builder.setConnection("Upgrade");
        builder.setContentLength("0");

        byte[] request = builder.buildBytes(true);
        connection.responseHandler = responseListener;
        connection.requestData = request;

        handler.removeMessages(153);
        // Image sessions open the reverse connection after 50 ms; other types wait 600 ms.
        handler.sendEmptyMessageDelayed(153, mediaType == 103 ? 50 : 600);
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending message and callback before the handler
     * is cleared, so no queued work runs on released state.
     */
    public final void releaseResources() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (channel != null) {
            channel.close();
            channel = null;
        }

        if (connection != null) {
            connection.close();
            connection = null;
        }

        playing = false;
    }

    @Override
    public void pause() {
        // While mirroring, pause goes to the mirror controller and the listener, and no request is
        // sent.
        if (mediaType == 2 && mirroring) {//镜像暂停和开始
            mirrorController.onPlayEnd();
            if (eventListener != null) {
                eventListener.onBufferUpdate(300005, 300006);
            }
            return;
        }

        if (channel == null) return;
        if (paused) return;

        // Duration polling stops while paused; a later "playing" state rearms it.
        handler.removeMessages(120);

        Map<String, Object> requestParams = new HashMap<>();
        NSDictionary params = new NSDictionary();
        params.put("uuid", DeviceInfo.getInstance().uuid);
        String zenlerenElem = params.toXMLPropertyList();
        PassthroughRequestBuilder builder = new PassthroughRequestBuilder();
        builder.headers += "POST /zenleren-pause HTTP/1.1" + "\r\n";
        zenlerenElem = buildRequest(builder, zenlerenElem.length()) + zenlerenElem;

        channel.send(new ResponseCallback() {
            @Override
            public void onResponse(String result) {
                // Success is judged by the reply text containing "200" anywhere; other replies go
                // to reportError.
                if (result.contains("200")) {
                    playing = false;
                    if (handler != null) {
                        handler.removeMessages(140);
                        handler.sendEmptyMessageDelayed(140, 500);
                    }
                } else {
                    reportError(2, 210020, 210012);
                }

                ZenlerenLog.debug("NewZenlerenPlayerControl", "pause result-->" + result);
            }
        }, new byte[][]{zenlerenElem.getBytes()});
    }

    @Override
    public void setProgressCallback(PlayerEventCallback callback) {
        this.eventListener = callback;
    }

    @Override
    public void sendCommand(int what, Object... obj) {
        super.sendCommand(what, obj);
        lastOption = -1;
        if (what == 1048629) {
            if (sdkConfig != null) {
                sdkConfig.sendPassthroughData(optionListener, 12, sdkConfig.remoteUid, new Object[]{obj[0]});
            }
        } else if (what == 1048631) {
            lastOption = 1048631;
            if (sdkConfig != null) {
                sdkConfig.sendPassthroughData(optionListener, 15, sdkConfig.remoteUid, new Object[0]);
            }
        } else if (what == 1048675) {
            if (sdkConfig != null) {
                sdkConfig.sendPassthroughData(optionListener, 6, sdkConfig.remoteUid, new Object[]{obj[0]});
            }
        } else if (what == 1048676) {
            if (sdkConfig != null) {
                sdkConfig.sendPassthroughData(optionListener, 5, sdkConfig.remoteUid, new Object[]{obj[0]});
            }
        }
    }

    @Override
    public void setSdkConfig(PassthroughChannel sdkConfig) {
        this.sdkConfig = sdkConfig;
        if (sdkConfig != null) {
            sdkConfig.sdkCallback = optionListener;
        }
    }

    @Override
    public void subVolume() {
        if (channel == null) return;
        if (!(playing || paused)) return;

        Map<String, Object> requestParams = new HashMap<>();
        NSDictionary params = new NSDictionary();
        params.put("type", "volume");
        params.put("event", "decrease");
        String zenlerenElem = params.toXMLPropertyList();
        PassthroughRequestBuilder builder = new PassthroughRequestBuilder();
        builder.headers += "POST /zenleren-volume HTTP/1.1" + "\r\n";
        zenlerenElem = buildRequest(builder, zenlerenElem.length()) + zenlerenElem;

        channel.send(new ResponseCallback() {
            @Override
            public void onResponse(String success) {
                ZenlerenLog.info("NewZenlerenPlayerControl", "subVolume result-->" + success);
                if (success.contains("200")) {

                }

            }
        }, new byte[][]{zenlerenElem.getBytes()});
    }

    @Override
    public void stop() {
        if (mirroring) {
            mirroring = false;
            if (mirrorController != null) {
                mirrorController.onStop();
            }
            return;
        }

        ZenlerenLog.info("NewZenlerenPlayerControl", "stop00---" + resourceId);
        if (channel == null) return;
        try {
            if (connection != null) {
                connection.close();
            }

            handler.removeMessages(120);
            // This local string shadows the mediaType field, which is why the reply callback
            // writes the field through the outer-class reference.
            String mediaType = "";
            // An unknown mediaType sends an empty media-type string.
            switch (this.mediaType) {
                case 101:
                    mediaType = "music";
                    break;
                case 102:
                    mediaType = "video";
                    break;
                case 103:
                    mediaType = "image/url";
                    break;
            }

            Map<String, Object> requestParams = new HashMap<>();
            NSDictionary params = new NSDictionary();
            params.put("media-type", mediaType);
            params.put("uuid", DeviceInfo.getInstance().uuid);
            String zenlerenElem = params.toXMLPropertyList();

            PassthroughRequestBuilder builder = new PassthroughRequestBuilder();
            builder.headers = builder.headers + "POST /zenleren-stop HTTP/1.1" + "\r\n";
            zenlerenElem = buildRequest(builder, zenlerenElem.length()) + zenlerenElem;
            channel.send(new ResponseCallback() {
                @Override
                public void onResponse(String result) {
                    // Whatever the reply says, local state is reset and onStopped is reported.
                    try {
                        reportDefaultStatus();
                        position = 0;
                        ZenlerenLog.info("NewZenlerenPlayerControl", "stop result-->" + result);
                        NewZenlerenPlayerControl.this.mediaType = 0;
                        if (eventListener != null) {
                            eventListener.onStopped();
                        }
                    } catch (Exception e) {
                        ZenlerenLog.error("NewZenlerenPlayerControl", e);
                    }

                    // When the base class has marked the player released, resources are freed only
                    // after the stop reply arrives.
                    if (released) {
                        releaseResources();
                    }
                }
            }, new byte[][]{zenlerenElem.getBytes()});
        } catch (Exception e) {
            ZenlerenLog.error("NewZenlerenPlayerControl", e);
        }
    }

    @Override
    public synchronized void release() {
        super.release();
        releaseResources();
    }

    @Override
    public void addVolume() {
        if (channel == null) return;
        if (!(playing || paused)) return;

        Map<String, Object> requestParams = new HashMap<>();
        NSDictionary params = new NSDictionary();
        params.put("type", "volume");
        params.put("event", "increase");
        String zenlerenElem = params.toXMLPropertyList();
        PassthroughRequestBuilder builder = new PassthroughRequestBuilder();
        builder.headers += "POST /zenleren-volume HTTP/1.1" + "\r\n";
        zenlerenElem = buildRequest(builder, zenlerenElem.length()) + zenlerenElem;

        channel.send(new ResponseCallback() {
            @Override
            public void onResponse(String result) {
                ZenlerenLog.info("NewZenlerenPlayerControl", "addVolume result-->" + result);
                if (result.contains("200")) {

                }
            }
        }, new byte[][]{zenlerenElem.getBytes()});
    }

    @Override
    public void resume() {
        if (mediaType == 2 && mirroring) {//镜像暂停和开始
            mirrorController.onPlayStart();
            if (eventListener != null) {
                eventListener.onBufferUpdate(300005, 300007);
            }
            return;
        }

        if (channel == null) return;
        // Resume is sent only from the paused state. paused itself is cleared later, when the
        // reverse connection reports "playing".
        if (!paused) return;

        Map<String, Object> requestParams = new HashMap<>();
        NSDictionary params = new NSDictionary();
        params.put("uuid", DeviceInfo.getInstance().uuid);

        String zenlerenElem = params.toXMLPropertyList();
        PassthroughRequestBuilder builder = new PassthroughRequestBuilder();
        builder.headers += "POST /zenleren-resume HTTP/1.1" + "\r\n";
        zenlerenElem = buildRequest(builder, zenlerenElem.length()) + zenlerenElem;

        channel.send(new ResponseCallback() {
            @Override
            public void onResponse(String success) {
                // A successful reply arms the status check, which cancels a pending 151.
                if (success.contains("200")) {
                    scheduleStatusCheck();
                } else {
                    reportError(2, 210040, 210012);
                }

                ZenlerenLog.debug("NewZenlerenPlayerControl", "resume result-->" + success);
            }
        }, new byte[][]{zenlerenElem.getBytes()});
    }


    @Override
    public void seekTo(int msec) {
        if (channel == null) return;

        handler.removeMessages(120);
        handler.removeMessages(130);
        handler.sendMessageDelayed(Message.obtain(null, 130, msec, 0), 300);
    }

    @Override
    public void setVolume(int volume) {
        if (channel == null) return;
        if (!(playing || paused)) return;

        Map<String, Object> requestParams = new HashMap<>();

        NSDictionary params = new NSDictionary();
        params.put("prop-type", "volume");
        params.put("value", volume);
        String zenlerenElem = params.toXMLPropertyList();
        PassthroughRequestBuilder builder = new PassthroughRequestBuilder();
        builder.headers += "POST /zenleren-set-property HTTP/1.1" + "\r\n";
        zenlerenElem = buildRequest(builder, zenlerenElem.length()) + zenlerenElem;

        channel.send(new ResponseCallback() {
            @Override
            public void onResponse(String result) {
                ZenlerenLog.info("NewZenlerenPlayerControl", "result-->" + result);
                if (result.contains("200")) {
                }
            }
        }, new byte[][]{zenlerenElem.getBytes()});
    }

    @Override
    public void init(Context context, BrowserInfo browseResult, LelinkServiceInfo info) {
        this.context = context;
        this.browseInfo = browseResult;
        this.serviceInfo = info;
        try {
            DeviceInfo.getInstance().load();

        } catch (Exception e) {
            ZenlerenLog.error("NewZenlerenPlayerControl", e);
        }

        try {
            port = Integer.valueOf(browseResult.i.get("lelinkport"));
        } catch (Exception e) {
            ZenlerenLog.error("NewZenlerenPlayerControl", e);
        }
        AppPrefs prefs = AppPrefs.getInstance();
        String uuid = DeviceInfo.getInstance().uuid;
        // The device uuid is stored under this key so a later start() can read it back for
        // reportStatus.
        prefs.prefs.edit().putString("key_cur_report_uri", uuid).apply();
        ZenlerenLog.info("NewZenlerenPlayerControl", "===>" + port);
        // Handler messages run on the main thread.
        handler = new PlaybackHandler(this, context.getMainLooper());
        mirrorController = DeviceUtils2.createMirrorManager(context);
    }

    @Override
    public synchronized void start() {
        resourceId = DeviceUtils2.createSessionId();

        super.start();

        // Status for the previous session is reported here, before mediaType is overwritten, so it
        // carries the previous type.
        if (position > 0) {
            String lastReportUrl = AppPrefs.getInstance().prefs.getString("key_cur_report_uri", "");
            reportStatus(lastReportUrl, mediaType);
        }

        connected = false;
        this.mediaType = playerInfo.f;
        // All messages still pending from the previous session are cleared before the new one
        // starts.
        handler.removeCallbacksAndMessages(null);
        playing = false;
        Object info = playerInfo.s(65542);
        // When playerInfo supplies no value, the previous authorization is kept.
        if (info != null) {
            this.authorization = info.toString();
        }

        // Any earlier channel and reverse connection are closed before a new connection is opened,
        // so a restart never leaves two sessions running. The channel is used without a null
        // check, so start() after releaseResources() fails here.
        channel.close();
        if (this.connection != null) {
            this.connection.close();
        }

        // Playback info is sent through passthrough before any connection is opened.
        sendPlaybackInfo();
        // Mirroring skips the connection and reverse setup entirely.
        if (2 == mediaType) {
            ZenlerenLog.debug("NewZenlerenPlayerControl", "mirror play check");
            sendMediaPlay();
            return;
        }

        // A missing or empty "htv" value means the plain channel (0), as for receivers that were
        // added by address rather than found by browse. An "htv" outside 0, 1 and 2 leaves
        // version at -1, which opens nothing; the reverse connection request below is then
        // queued on no connection and fails.
        String htvString = this.browseInfo.i.get("htv");
        if (TextUtils.isEmpty(htvString)) {
            htvString = "0";
        }
        // version stays -1 for any "htv" value other than "0", "1" or "2".
        int version = -1;

        switch (htvString) {
            case "0":
                version = 0;
                break;
            case "1":
                version = 1;
                break;
            case "2":
                version = 2;
                break;
        }

        switch (version) {
            case 0:
                // Version 0 connects without the resource id and authorization.
                this.connection = new ControlConnection(this.browseInfo.c, this.port);
                this.channel.connect(this.browseInfo.c, this.port, connectListener);
                break;

            // Versions 1 and 2 share the secure handshake, which also carries the resource id
            // and authorization.
            case 1:
            case 2:
                this.connection = new ControlConnection(this.browseInfo.c, this.port, this.resourceId, this.authorization);
                this.channel.connectSecure(this.browseInfo.c, this.port, this.resourceId, this.authorization, connectListener);
                break;
        }

        // The reverse connection request is queued whichever version was chosen.
        startReverseConnection();
    }

}
