/*
 * Connects to a receiver through an instant-messaging relay. connect takes the browse entry stored
 * under key 4 and makes sure the IM server connection is running, asking PublicCastClient to
 * connect first if it is not. sendConnectRequest then either finishes at once for entries whose
 * "phone" extra is "1", or registers playStateListener and posts a JSON connect request over HTTP.
 * Receiver replies reach playStateListener, which reads "st": 2 builds the passthrough channel and
 * IM player control and reports connection type 4, 1 keeps waiting, and any other value fails with
 * a code chosen from "std". ImHandler on the main looper carries the what=501 timeout, which fails
 * the attempt with 212014.
 */
package app.cast.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import sdk.report.ApiConfig;
import zenleren.device.DeviceInfo;
import app.zenleren.passthrough.PassthroughChannel;
import app.log.upload.ZenlerenLog;
import app.player.control.BaseZenlerenPlayer;
import app.player.control.IMPlayerControl;
import app.prefs.AppPrefs;
import d.l.d.a.publiccast.PublicCastClient;
import device.util.DeviceUtil;
import net.jalvovia.HttpParameter;
import net.jalvovia.ImClient;
import net.jalvovia.ImServer;
import net.jalvovia.JobCallback;
import net.jalvovia.MessageListener;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ImLinkService extends ZenlerenBaseService {
    /**
     * True once onImSuccess has built the session. isConnected returns it, and sendFailure and
     * pause reset it.
     */
    public boolean imSent = false;
    public BaseZenlerenPlayer imSession;
    public ImHandler imHandler;
    public BrowserInfo browseInfo;
    public ConnectListener connectCallback;
    /**
     * Registered with ImClient in sendConnectRequest. Each message is one JSON reply from the
     * receiver about the pending connect.
     */
    public MessageListener playStateListener = new MessageListener() {
        @Override
        public void onMessage(long sessionID, String msg) {
            ZenlerenLog.debug("IMLinkService", "msg call play state" + msg);
            if (imHandler != null) {
                // Drops every pending message and runnable, including the 501 timeout, before
                // reacting to this reply. Status 1 then arms a fresh timeout.
                imHandler.removeCallbacksAndMessages(null);
            }
            try {
                JSONObject json = new JSONObject(msg);
                try {
                    // getString throws when "fe" is absent, and the catch then stores audio and
                    // picture support as false before carrying on with the status.
                    String supportFlag = json.getString("fe");
                    parseSupportFlags(ImLinkService.this, supportFlag);
                } catch (Exception e) {
                    AppPrefs.getInstance().prefs.edit().putBoolean("key_support_audio", false).apply();
                    AppPrefs.getInstance().prefs.edit().putBoolean("key_support_pic", false).apply();
                    ZenlerenLog.error("IMLinkService", e);
                }
                // optInt gives 0 for missing keys. A reply without "st" takes the failure branch,
                // and without "std" it maps to 212013.
                int status = json.optInt("st");
                int errorCode = json.optInt("std");
                int platform = json.optInt("plat");
                if (status == 2) {
                    if (imHandler != null) {
                        imHandler.removeMessages(501);
                    }
                    // startPlayback must run before onImSuccess, because onImSuccess hands
                    // service.sessionCache to the new player through setSdkConfig.
                    startPlayback(ImLinkService.this);
                    onImSuccess(ImLinkService.this, platform);
                    if (sessionCallback != null) {
                        sessionCallback.onCodeMessage(101, json.toString());
                    }
                } else if (status == 1) {
                    // Status 1 reports 212010/212012 to the listener but keeps the attempt alive.
                    // If no later reply arrives within 15 s, ImHandler fails it with 212014.
                    if (listener != null) {
                        listener.onDisconnect(serviceInfo, 212010, 212012);
                    }
                    if (imHandler != null) {
                        imHandler.sendEmptyMessageDelayed(501, 15000);
                    }
                } else {
                    if (imHandler != null) {
                        imHandler.removeMessages(501);
                    }
                    // Example: {"st":0,"std":3} gives 212015, "std" 1 gives 212014, and any other
                    // value, including a missing one, gives 212013.
                    if (errorCode == 1) {
                        sendFailure(ImLinkService.this, 212014);
                    } else if (errorCode == 3) {
                        sendFailure(ImLinkService.this, 212015);
                    } else {
                        sendFailure(ImLinkService.this, 212013);
                    }
                }
            } catch (Exception e) {
                ZenlerenLog.error("IMLinkService", e);
                // Reached when the message is not valid JSON or a later step throws. This includes
                // anything thrown by startPlayback or onImSuccess.
                sendFailure(ImLinkService.this, 212011);
            }
        }
    };

    /**
     * Shared failure path for the listener, the timeout handler and the HTTP callback. It clears
     * imSent, reports the failure, and notifies connectCallback when one is set. It leaves
     * imSession in place.
     */
    public static void sendFailure(ImLinkService service, int errorCode) {
        service.imSent = false;
        ZenlerenLog.debug("IMLinkService", "sendSingleMsg failed type:" + errorCode);
        service.reportFailure();
        if (service.connectCallback != null) {
            service.connectCallback.onConnectFailed(errorCode);
        }
    }

    /**
     * Only the first two characters matter: index 0 is audio and index 1 is picture, and '1' means
     * supported while any other character means not. Example: "10000000" stores audio true and
     * picture false. A one-character string updates audio only, and a null or empty string changes
     * nothing.
     */
    public static void parseSupportFlags(ImLinkService service, String data) {
        if (!TextUtils.isEmpty(data)) {
            char[] array = data.toCharArray();
            for (int i = 0; i < array.length; i++) {
                // means supported
                boolean isSupported = array[i] == '1';
                if (i == 0) {
                    //means audio
                    AppPrefs.getInstance().prefs.edit().putBoolean("key_support_audio", isSupported).apply();
                } else if (i == 1) {
                    //means photo
                    AppPrefs.getInstance().prefs.edit().putBoolean("key_support_pic", isSupported).apply();
                    // Stops after index 1, so any further characters are ignored.
                    break;
                }
            }
        }
    }

    public static void startPlayback(ImLinkService service) {
        // After disconnect, browseInfo is null, so a reply that arrives late does not rebuild the
        // channel.
        if (service.browseInfo == null || service.closed) {
            return;
        }
        // Each call replaces sessionCache with a new channel wired to the current context and
        // sessionCallback.
        service.sessionCache = new PassthroughChannel();
        service.sessionCache.context = service.context;
        service.sessionCache.callback = service.sessionCallback;
        // Prefers the "u" extra and falls back to browseInfo.a, the same UID that
        // sendConnectRequest sends to the server.
        if (!TextUtils.isEmpty(service.browseInfo.i.get("u"))) {
            service.sessionCache.onConnected(service.sessionId, service.browseInfo.i.get("u"));
        } else {
            service.sessionCache.onConnected(service.sessionId, service.browseInfo.a);
        }
    }

    public static void onImSuccess(ImLinkService service, int platform) {
        ZenlerenLog.debug("IMLinkService", "sendSingleMsg success " + platform);
        // A repeated status-2 reply while imSent is true and a session exists only logs and
        // creates no second player.
        if (!service.imSent || service.imSession == null) {
            service.imSent = true;
            service.imSession = new IMPlayerControl();
            service.imSession.sessionId = service.sessionId;
            service.imSession.setSdkConfig(service.sessionCache);
            service.imSession.init(service.context, service.browseInfo, service.serviceInfo);
            service.onConnected(4, platform);
        }
    }

    @Override
    public int getType() {
        // 4 matches the browse key read in connect and the type passed to onConnected.
        return 4;
    }

    @Override
    public LelinkServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    @Override
    public BaseZenlerenPlayer getClient() {
        return imSession;
    }

    @Override
    public boolean isConnected() {
        return imSent;
    }

    @Override
    public void connect() {
        super.connect();
        ZenlerenLog.info("IMLinkService", "start connect IM");
        // A fresh handler is made on every connect, so the delayed request, the timeouts and
        // ImHandler all run on the main thread.
        imHandler = new ImHandler(context.getMainLooper());
        // Only browse info registered under key 4 is used. Without it, connect does nothing further
        // and no callback fires.
        browseInfo = serviceInfo.a.i.get(4);
        if (browseInfo != null) {
            ImServer imServer = ImClient.getInstance().server;
            // If the server is already RUNNING, the request is sent at once. Otherwise a one-shot
            // listener waits for PublicCastClient to report the outcome, and it removes itself
            // after its first message.
            if (imServer != null && imServer.state.get() == ImServer.State.RUNNING) {
                sendConnectRequest();
            } else {
                PublicCastClient.getInstance().playStateListener = new MessageListener() {
                    @Override
                    public void onMessage(long sessionID, String msg) {
                        ZenlerenLog.debug("IMLinkService", "connect im server state " + msg);
                        // Only the exact string "success" continues. Any other message fails the
                        // attempt with 212011.
                        if ("success".equals(msg)) {
                            sendConnectRequest();
                        } else {
                            sendFailure(ImLinkService.this, 212011);
                        }
                        PublicCastClient.getInstance().playStateListener = null;
                    }
                };
                PublicCastClient.getInstance().connectToImServer();
            }
        }
    }

    @Override
    public void pause() {
        // Clears imSent first, so isConnected is false even though disconnect itself leaves the
        // flag alone.
        imSent = false;
        disconnect();
    }

    @Override
    public synchronized void disconnect() {
        super.disconnect();
        // With browseInfo and serviceInfo cleared, startPlayback and sendConnectRequest return
        // early. With imHandler cleared, the HTTP callback ignores a late reply.
        browseInfo = null;
        serviceInfo = null;
        PublicCastClient.getInstance().playStateListener = null;
        if (imHandler != null) {
            imHandler.removeCallbacksAndMessages(null);
            imHandler = null;
        }
        listener = null;
        if (imSession != null) {
            imSession.release();
            imSession = null;
        }
    }

    public final void sendConnectRequest() {
        if (browseInfo == null) {
            return;
        }
        // When the "phone" extra is "1", no HTTP request or reply listener is used: after 300 ms
        // the channel is built and success is reported with platform 0.
        String version = browseInfo.i.get("phone");
        if (!TextUtils.isEmpty(version)) {
            if (version.equals("1")) {
                imHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startPlayback(ImLinkService.this);
                        onImSuccess(ImLinkService.this, 0);
                    }
                }, 300);
                return;
            }
        }
        // Needs a non-empty receiver UID in browseInfo.a. Without one, nothing is sent, no timeout
        // is armed and no callback fires.
        if (browseInfo.i != null && !TextUtils.isEmpty(browseInfo.a)) {
            ImClient.getInstance().addCallback(33556479L, playStateListener);
            // The request goes out 1.5 s later. The 20 s timeout starts when the runnable runs,
            // not when it is scheduled.
            imHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.currentTimeMillis();
                    //服务器超时时间
                    imHandler.sendEmptyMessageDelayed(501, 20000);
                    String sender = "";
                    try {
                        // Uses the stored username, or else the Bluetooth name, URL-encoded. If
                        // this throws, sender keeps its previous value, and "sname" is left out
                        // when that value is empty.
                        sender = AppPrefs.getInstance().prefs.getString("key_username", null);
                        if (TextUtils.isEmpty(sender)) {
                            sender = URLEncoder.encode(DeviceUtil.getBluetoothName());
                        } else {
                            sender = URLEncoder.encode(sender);
                        }
                    } catch (Exception e) {
                        ZenlerenLog.error("IMLinkService", e);
                    }
                    ZenlerenLog.info("IMLinkService", "send connect im http request UID " + browseInfo.a);
                    PublicCastClient client = PublicCastClient.getInstance();
                    String url = ApiConfig.imUrl + "/Connect";
                    JobCallback callback = new JobCallback() {
                        @Override
                        public void onComplete(HttpParameter parameter) {
                            ZenlerenLog.info("IMLinkService", " connect im IP  " + parameter.result.status);
                            // A null handler means disconnect has already run, so the HTTP result
                            // is dropped.
                            if (imHandler != null) {
                                imHandler.removeMessages(501);
                                String code = parameter.result.body;
                                // The body is matched by substring: "200" means sent and the
                                // service waits for a reply, "403" maps to 212018, and anything
                                // else, including an empty body, maps to 212011.
                                if (!TextUtils.isEmpty(code) && code.contains("200")) {
                                    // After a 200 body the timeout is re-armed for another 20 s
                                    // while waiting for playStateListener to get the receiver's
                                    // reply.
                                    imHandler.sendEmptyMessageDelayed(501, 20000);
                                } else if (!TextUtils.isEmpty(code) && code.contains("403")) {
                                    sendFailure(ImLinkService.this, 212018);
                                } else {
                                    sendFailure(ImLinkService.this, 212011);
                                }
                            }
                        }
                    };
                    // Set before the request is built, because the "u" field reads it back from
                    // client.
                    client.userId = browseInfo.a;
                    StringBuffer buffer = new StringBuffer();
                    JSONObject userInfo = new JSONObject();
                    try {
                        userInfo.put("sid", sessionId);
                        userInfo.put("suid", DeviceInfo.getInstance().getUid());
                        if (!TextUtils.isEmpty(sender)) {
                            userInfo.put("sname", sender);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            userInfo.put("sicon", null);
                        }
                        userInfo.put("sdkv", "3.30.11");
                        userInfo.put("app_id", "YOUR_APP_ID");
                        userInfo.put("mac", DeviceInfo.getInstance().getMac());
                        userInfo.put("fe", "10000000");
                        userInfo.put("sm", "-1;1;10000;2");
                        userInfo.put("vuuid", AppPrefs.getInstance().prefs.getString("key_uuid", null));
                        userInfo.put("vsession", AppPrefs.getInstance().prefs.getString("key_session", null));
                        userInfo.put("tid", DeviceInfo.getInstance().tid);
                        userInfo.put("uid", DeviceInfo.getInstance().getUid());
                        // Kept in its own try, so a failure to read the device id only leaves out
                        // "sdid" and "uuid" and keeps the other fields.
                        try {
                            userInfo.put("sdid", DeviceInfo.getInstance().getDeviceId());
                            userInfo.put("uuid", DeviceInfo.getInstance().getDeviceId());
                        } catch (Exception e) {
                            ZenlerenLog.error("PublicCastClient", e);
                        }
                        userInfo.put("sc", DeviceInfo.getInstance().appId);
                        userInfo.put("s_oaid", DeviceUtil.oaid);
                    } catch (Exception e) {
                        ZenlerenLog.error("PublicCastClient", e);
                    }
                    // user_info is a plain string of a fixed prefix, a comma and the JSON text,
                    // not a nested JSON object.
                    String userInfoText = buffer.append("020005ff").append(",").append(userInfo.toString()).toString();
                    JSONObject request = new JSONObject();
                    try {
                        request.put("uid", DeviceInfo.getInstance().getUid());
                        request.put("u", client.userId);
                        request.put("appid", DeviceInfo.getInstance().appId);
                        request.put("token", DeviceInfo.getInstance().token);
                        request.put("user_info", userInfoText);
                    } catch (Exception e) {
                        ZenlerenLog.error("PublicCastClient", e);
                    }
                    ZenlerenLog.info("PublicCastClient", "URL " + url + "send json JSON --> " + request.toString());
                    client.postJson(url, request.toString(), callback);
                }
            }, 1500);
        }
    }

    public class ImHandler extends Handler {
        public ImHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // no reply from the receiver in time
            if (501 == msg.what) {
                // Fires 15 s after a status-1 reply, or 20 s after the request or its 200
                // acknowledgement when no further reply has cleared it.
                sendFailure(ImLinkService.this, 212014);
            }
        }
    }
}
