/*
 * Plays media on a receiver through a push server instead of a direct link. init stores the
 * context and device info, reads the picture and audio support flags from prefs, takes the
 * PublicCastClient instance and registers playStateListener on it, so init must run before start
 * or any control call uses pushClient. start does one of two things: for type 2 it asks for a room
 * id over HTTP and hands the reply to RoomIdCallback; otherwise it URL-encodes the media address,
 * builds optional passthrough data and calls startPublic. The control methods send numbered
 * commands to pushUrl tagged with resourceId, and state messages come back through
 * playStateListener, which forwards them to eventListener.
 */
package app.player.control;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.AppPrefs;
import zenleren.device.DeviceInfo;
import sdk.report.ApiConfig;
import net.jalvovia.ImClient;
import net.jalvovia.MessageListener;
import app.log.upload.ZenlerenLog;
import app.log.upload.XorCodec;
import d.l.d.a.publiccast.PublicCastClient;

import com.hpplay.sdk.source.bean.MediaAssetBean;
import com.hpplay.sdk.source.bean.PlayerInfoBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import zenleren.callback.PlayerEventCallback;
import app.upnp.util.DeviceUtils2;
import net.jalvovia.HttpClient;
import net.jalvovia.HttpParameter;
import net.jalvovia.JobCallback;
import device.util.DeviceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加入IMClient 从而支持im推送播放
 */
public class IMPlayerControl extends BaseZenlerenPlayer {

    //推送地址
    public String pushUrl = ApiConfig.imRoot + "/PushUrl";
    /**
     * Read from browseInfo in start and sent both as "ra" in the room-id request and to
     * startPublic.
     */
    public String raToken;
    //房间号
    public String roomId;
    //推送
    public PublicCastClient pushClient;
    //是否支持推送图片
    public boolean supportsPicture;
    //是否支持推送音频
    public boolean supportsAudio;
    /**
     * Copied from playerInfo.f in start; pause and resume take their local mirroring branch only
     * when it is 2.
     */
    public int playType;
    /**
     * duration and period hold the last values from a progress message (state 0); the state 3
     * branch compares them to tell completion from stop.
     */
    public int duration = 0;
    public int period = 0;

    /***
     * im client 接收回调接口
     */

    public MessageListener playStateListener = new MessageListener() {
        @Override
        public void onMessage(long macAddress, String data) {
            // Runs for every message pushed to the shared client; messages whose sid differs from
            // resourceId belong to another session and are ignored.
            ZenlerenLog.info("IMPlayerControl", "play state" + data);
            try {
                // A message without sid or st throws here and is dropped by the outer catch, so no
                // event fires.
                JSONObject jsonObject = new JSONObject(data);
                String cabackSid = jsonObject.getString("sid");
                int state = jsonObject.getInt("st");
                // Stays -1 when the message has no std, which sends state 3 into the
                // duration-based branch below.
                int std = -1;
                try {
                    std = jsonObject.getInt("std");
                } catch (Exception e) {
                    ZenlerenLog.error("IMPlayerControl", e);
                }
                ZenlerenLog.info("IMPlayerControl", "state  " + state + "  cabackSid " + cabackSid
                        + "  sid " + resourceId);
                if (!TextUtils.equals(cabackSid, resourceId)) {
                    return;
                }
                // Push states as handled here: 0 is progress, 1 playing, 2 paused, 3 completed or
                // stopped, 4 error. Other values are ignored.
                switch (state) {
                    case 1:
                        if (eventListener != null) {
                            eventListener.onReady();
                        }
                        break;
                    case 0:
                        try {
                            // Both values arrive as strings; a non-numeric one throws and skips
                            // onProgress, but if only period fails, duration has already been
                            // updated.
                            duration = Integer.valueOf(jsonObject.getString("duration"));
                            period = Integer.valueOf(jsonObject.getString("period"));
                            if (eventListener != null) {
                                eventListener.onProgress(duration, period);
                            }
                        } catch (Exception e) {
                            ZenlerenLog.error("IMPlayerControl", e);
                        }
                        break;
                    case 2:
                        if (eventListener != null) {
                            eventListener.onPaused();
                        }
                        break;
                    case 3:
                        if (eventListener != null) {
                            if (std == 0) {
                                eventListener.onCompleted();
                            } else if (std == 1) {
                                eventListener.onStopped();
                            } else {
                                // Without std, a stop within 5 seconds of the end counts as a
                                // completion. For example duration 120 and period 117 reports
                                // completed, and period 100 reports stopped. A duration of 0
                                // always counts as stopped.
                                if (duration - period < 5 && duration > 0) {
                                    eventListener.onCompleted();
                                } else {
                                    eventListener.onStopped();
                                }
                            }

                        }
                        // Runs even when eventListener is null. Resetting period keeps the next
                        // start from calling reportStatus.
                        reportDefaultStatus();
                        period = 0;
                        break;
                    case 4:
                        reportError(0, 210010, 210011);
                        break;
                }
            } catch (Exception e) {
                ZenlerenLog.error("IMPlayerControl", e);
            }
        }

    };
    /**
     * Shared by seek and the volume commands; it only logs the reply body, so their failures raise
     * no event.
     */
    public JobCallback pushResultListener = new JobCallback() {
        @Override
        public void onComplete(HttpParameter param) {
            String result = param.result.body;
            TextUtils.equals(result, "200");
            ZenlerenLog.info("IMPlayerControl", "push result -->" + result);
        }
    };

    @Override
    public void release() {
        ZenlerenLog.info("inconnect", "realse");
        // Unregisters from the IM client first, then detaches from the push client.
        ImClient.getInstance().removeCallback(ImClient.MSG_STATE, playStateListener);
        // Clears the push client's listener only when it is this instance's, so a listener that
        // another player set later on the same client is left alone.
        if (pushClient != null && pushClient.playStateListener == playStateListener) {
            pushClient.playStateListener = null;
        }
    }

    /**
     * 开始网络投屏
     */
    @Override
    public void start() {
        super.start();
        // period is above zero only when a progress message arrived after the last state 3 reset;
        // the status then goes to the address that init stored under key_cur_report_uri.
        if (period > 0) {
            reportStatus(AppPrefs.getInstance().prefs.getString("key_cur_report_uri", ""), playType);
        }
        // && binds tighter than ||, so this rejects type 101 without audio support and type 103
        // without picture support. For example type 101 with supportsAudio false reports the error
        // and returns before any request.
        if (playerInfo != null) {
            int type = playerInfo.f;
            playType = type;
            if (type == 101 && !supportsAudio
                    || type == 103 && !supportsPicture) {
                reportError(0, 210000, 210003);
                return;
            }
        }
        try {
            // An exception here leaves raToken at its previous value, and the request still goes
            // out.
            raToken = browseInfo.i.get("a");
        } catch (Exception e) {
            ZenlerenLog.error("IMPlayerControl", e);
        }
        // Type 2 only asks the server for a room id and returns; startPublic is not called on this
        // path, and RoomIdCallback handles the reply.
        if (playerInfo.f == 2) {

            try {
                ZenlerenLog.debug("IMPlayerControl", "player room id -------------------> " + uri + "  " + sessionId);
                // The outer object carries identity and token fields; the control object below
                // goes into "content".
                JSONObject json = new JSONObject();

                json.put("uid", DeviceInfo.getInstance().getUid());
                json.put("u", browseInfo.a);
                json.put("ra", raToken);
                json.put("appid", DeviceInfo.getInstance().appId);
                json.put("token", DeviceInfo.getInstance().token);

                JSONObject controlJson = new JSONObject();
                controlJson.put("pol", "0");
                controlJson.put("server", "");
                controlJson.put("suid", DeviceInfo.getInstance().getUid());
                controlJson.put("timeout", "10");
                controlJson.put("sdkv", "3.30.11");
                controlJson.put("app_id", DeviceInfo.getInstance().appId);
                controlJson.put("sa", "15");
                controlJson.put("sid", sessionId);
                controlJson.put("uri", uri);
                String userName = "";
                // A stored user name is preferred and the Bluetooth name is the fallback when it
                // is null or empty. Both are encoded with the one-argument URLEncoder.encode. On
                // an exception userName keeps whatever it held, possibly still unencoded.
                try {
                    userName = AppPrefs.getInstance().prefs.getString("key_username", null);
                    if (TextUtils.isEmpty(userName)) {
                        userName = URLEncoder.encode(DeviceUtil.getBluetoothName());
                    } else {
                        userName = URLEncoder.encode(userName);
                    }
                } catch (Exception e) {
                    ZenlerenLog.error("IMPlayerControl", e);
                }
                controlJson.put("username", userName);

                // The content is a fixed prefix, a comma, then the control JSON as text.
                json.put("content", "020002ff," + controlJson.toString());
                json.put("ver", "2.1");
                ZenlerenLog.debug("IMPlayerControl", "---------- > " + controlJson.toString());
                HttpParameter parm = new HttpParameter(ApiConfig.roomIdUrl,
                        json.toString(), 3);
                // 10 second connect and read timeouts with a single try.
                parm.request.connectTimeout = 10 * 1000;
                parm.request.readTimeout = 10 * 1000;
                parm.request.tryCount = 1;
                // The callback gets this instance so that it can store roomId and report errors on
                // it.
                HttpClient.getInstance().enqueue(parm, new RoomIdCallback(this));
            } catch (Exception e) {
                ZenlerenLog.error("IMPlayerControl", e);
            }
            return;
        }
        String URL;
        try {
            // The media address is encoded as UTF-8; if that fails, start returns without
            // contacting the push server.
            URL = URLEncoder.encode(playerInfo.c, "utf-8");
        } catch (Exception e) {
            ZenlerenLog.error("IMPlayerControl", e);
            return;
        }
        ZenlerenLog.info("IMPlayerControl", "im player start URL-->" + URL);
        pushClient.addConnectListener(playStateListener);
        JSONArray passthroughData = new JSONArray();
        String passthroughText = null;
        // Passthrough data is built only when a video info bean and a value or a code other than -1
        // are present. It is tagged with the old resourceId, because resourceId is reassigned
        // after this block.
        if (null != playerInfo.q && (!TextUtils.isEmpty(playerInfo.l) || -1 != playerInfo.n)) {
            PlayerInfoBean pi = playerInfo.q;
            pi.c = playerInfo.l;
            pi.a = 1;
            pi.d_4 = resourceId;
            pi.h = DeviceInfo.getInstance().deviceId;
            pi.e = playerInfo.n;
            pi.b = DeviceInfo.getInstance().uri;
            if (sdkConfig != null) {
                ZenlerenLog.debug("IMPlayerControl", "passth data " + pi.a().toString());
                // Video info goes in with header type 1 and the media asset below with type 2.
                // Nothing is added when sdkConfig is null.
                passthroughData.put(sdkConfig.buildHeader(1, pi.a().toString(), resourceId, true));
            }
        }
        MediaAssetBean mediaAssetInfo = playerInfo.m;
        if (mediaAssetInfo != null) {
            mediaAssetInfo.b = DeviceInfo.getInstance().uri;
            if (sdkConfig != null) {
                passthroughData.put(sdkConfig.buildHeader(2, mediaAssetInfo.a().toString(), resourceId, true));
            }
        }
        // passthroughText stays null when nothing was added or encoding fails. Otherwise the text
        // is URL-encoded first and then XORed with the device encryptKey.
        if (passthroughData.length() > 0) {
            String xorText = passthroughData.toString();
            try {
                passthroughText = URLEncoder.encode(xorText, "utf-8");
                passthroughText = XorCodec.xor(passthroughText, DeviceInfo.getInstance().encryptKey);
            } catch (UnsupportedEncodingException e) {
                ZenlerenLog.error("IMPlayerControl", e);
            }
        }
        // From here, control commands and incoming state messages are matched against the new
        // session id.
        resourceId = sessionId;
        // Arguments in order: push URL, encoded media address, playerInfo.e, session id, play
        // type, result callback, raToken and passthrough text.
        pushClient.startPublic(pushUrl, URL, playerInfo.e, resourceId, playerInfo.f, new JobCallback() {
            @Override
            public void onComplete(HttpParameter param) {
                String result = param.result.body;
                ZenlerenLog.info("IMPlayerControl", "start push result -->" + result + " s " + sessionId);
                // Success is an exact body of "200": it reports the start; anything else an error.
                if (TextUtils.equals(result, "200")) {
                    reportState(4, true);
                    if (eventListener != null) {
                        eventListener.onReady();
                    }
                } else {
                    reportError(0, 210000, 210004);
                }
            }
        }, raToken, passthroughText);
    }

    /**
     * 停止投屏
     */
    @Override
    public void stop() {
        // Clearing roomId here means a later room-id report uses null unless a new reply sets it.
        roomId = null;
        // Mirroring is ended locally before the stop command, and the command is sent either way.
        if (mirroring) {
            mirroring = false;
            if (mirrorController != null) {
                mirrorController.onStop();
            }
        }
        // Command 3 is stop. In the callback a "200" body reports stopped, and any other body goes
        // to reportError.
        pushClient.sendPlayControl(pushUrl, 3, 0, resourceId, new JobCallback() {
            @Override
            public void onComplete(HttpParameter httpParameter) {
                String result = httpParameter.result.body;
                if (TextUtils.equals(result, "200")) {
                    if (eventListener != null) {
                        eventListener.onStopped();
                    }
                } else {
                    reportError(2, 210030, 210012);
                }
                ZenlerenLog.info("IMPlayerControl", "push result -->" + result);
            }
        });
    }

    /**
     * 音量加 (IM command 7)
     */
    @Override
    public void addVolume() {
        pushClient.sendPlayControl(pushUrl, 7, 0, resourceId, pushResultListener);
    }

    /**
     * 播放器回调的增加
     *
     * @param listener
     */
    @Override
    public void setProgressCallback(PlayerEventCallback listener) {
        // Every callback in this class reads eventListener and checks it for null first, so
        // passing null silences events without errors.
        eventListener = listener;
    }

    /**
     * 音量减 (IM command 6)
     */
    @Override
    public void subVolume() {
        pushClient.sendPlayControl(pushUrl, 6, 0, resourceId, pushResultListener);
    }

    /**
     * 恢复播放
     */
    @Override
    public void resume() {
        // While mirroring a type 2 session, resume acts only on the local mirror controller and
        // sends no server command.
        if (playType == 2 && mirroring) {
            mirrorController.onPlayStart();
            if (eventListener != null) {
                eventListener.onBufferUpdate(300005, 300007);
            }
            return;
        }
        pushClient.sendPlayControl(pushUrl, 1, 0, resourceId, new JobCallback() {
            @Override
            public void onComplete(HttpParameter httpParameter) {
                String result = httpParameter.result.body;
                // Unlike start and stop, which need a body of exactly "200", any body that
                // contains "200" counts as success here. For example "HTTP 200 OK" succeeds here
                // but would fail in stop.
                if (TextUtils.isEmpty(result) || !result.contains("200")) {
                    reportError(2, 210040, 210012);
                } else {
                    if (eventListener != null) {
                        eventListener.onReady();
                    }
                }
                ZenlerenLog.info("IMPlayerControl", "push result -->" + result);
            }
        });
    }

    /**
     * seek
     *
     * @param progress
     */
    @Override
    public void seekTo(int progress) {
        // Command 4 carries progress unchanged as its value; the unit is whatever the receiver
        // expects.
        pushClient.sendPlayControl(pushUrl, 4, progress, resourceId, pushResultListener);
    }

    /**
     * 设置音量
     */

    @Override
    public void setVolume(int volume) {
        // Command 5 carries the requested volume as its value.
        pushClient.sendPlayControl(pushUrl, 5, volume, resourceId, pushResultListener);
    }

    /***
     * 初始化
     */
    @Override
    public void init(Context context, BrowserInfo browseInfo, LelinkServiceInfo serviceInfo) {
        this.context = context;
        this.browseInfo = browseInfo;
        this.serviceInfo = serviceInfo;
        // Stored here so that start can report status to this address when a previous session left
        // progress.
        AppPrefs.getInstance().prefs.edit().putString("key_cur_report_uri", DeviceInfo.getInstance().uri).apply();
        // The client is initialised with the context before its instance is taken.
        PublicCastClient.init(context);
        pushClient = PublicCastClient.getInstance();
        pushClient.addConnectListener(playStateListener);
        // The push client's server-list callback is the same sdkConfig that start uses to build
        // passthrough headers.
        pushClient.serverListCallback = this.sdkConfig;
        supportsPicture = AppPrefs.getInstance().prefs.getBoolean("key_support_pic", false);
        supportsAudio = AppPrefs.getInstance().prefs.getBoolean("key_support_audio", false);
        // The mirroring branches in pause and resume call this controller without a null check, so
        // it must be set before they run.
        mirrorController = DeviceUtils2.createMirrorManager(context);
    }

    public void onControl(int key, Object... value) {

    }
    /**
     * 暂停播放. The mirroring branch ends mirroring locally. Otherwise it sends command 2, and a
     * success reply reports paused.
     */
    @Override
    public void pause() {
        if (playType == 2 && mirroring) {
            mirrorController.onPlayEnd();
            if (eventListener != null) {
                eventListener.onBufferUpdate(300005, 300006);
            }
            return;
        }
        pushClient.sendPlayControl(pushUrl, 2, 0, resourceId, new JobCallback() {
            @Override
            public void onComplete(HttpParameter param) {
                String result = param.result.body;
                if (TextUtils.isEmpty(result) || !result.contains("200")) {
                    reportError(2, 210020, 210012);
                } else {
                    if (eventListener != null) {
                        eventListener.onPaused();
                    }
                }
                ZenlerenLog.info("IMPlayerControl", "push result -->" + result);
            }
        });
    }


}
