/*
 * Connects the device to an IM server and sends cast commands to a cloud receiver over HTTP. A
 * single instance is made by init and fetched by getInstance. Its constructor makes
 * connectToImServer run again whenever the ImServer preference is written or the screen turns on.
 * connectToImServer builds a capability JSON, works out the server address, connects, and then
 * registers the listener fields by message id; those listeners pass incoming messages to the
 * callbacks the caller has put in the public fields. sendPlayControl and startPublic wrap a JSON
 * command in an envelope holding the device's uid, appid and token, and postJson's SendTask posts
 * it off the caller's thread and hands the body to a JobCallback.
 */
package d.l.d.a.publiccast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import net.jalvovia.HttpParameter;
import net.jalvovia.JobCallback;
import device.util.DeviceUtil;
import app.upnp.util.DeviceUtils2;
import net.jalvovia.ImClient;
import net.jalvovia.MessageHandler;
import net.jalvovia.MessageListener;
import sdk.report.ApiConfig;
import sdk.report.CastManager;
import net.jalvovia.ImServiceManager;
import zenleren.device.DeviceInfo;
import app.zenleren.passthrough.PassthroughChannel;
import zenleren.callback.AdCallback;
import zenleren.callback.InfoCallback;
import zenleren.callback.SessionTag;
import app.log.upload.ZenlerenLog;
import app.log.upload.XorCodec;
import sdk.ad.AdRequester;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class PublicCastClient {
    /**
     * Null until init runs; getInstance throws rather than creating it.
     */
    public static PublicCastClient instance = null;

    public Context context;
    /**
     * Receives the frames decoded by pcResultListener; while it is unset, those frames are
     * dropped.
     */
    public PassthroughChannel serverListCallback;
    /**
     * Receives the username, roomid, suid, sid and uri of each message id 33555199, in that
     * argument order.
     */
    public InfoCallback castRecordStore;
    /**
     * Sent as "u" in every envelope; while it is null, JSONObject.put drops the key.
     */
    public String userId;
    public AdRequester interactiveAdManager;
    /**
     * Kept so that connectToImServer can add it again after clearing ImClient's callbacks.
     */
    public MessageListener playStateListener;
    public SessionTag logReportListener;
    /**
     * Gate for interaction messages: while it is null, id 33559295 messages request no ad.
     */
    public AdCallback interactiveAdListener;
    public SharedPreferences preferences;
    /**
     * A daemon timer, so its thread does not keep the process alive; it runs the delayed
     * reconnects scheduled on screen-on.
     */
    public Timer timer = new Timer(true);

    /**
     * Held in a field because SharedPreferences keeps registered listeners only weakly, so a
     * listener that nothing else refers to could be collected and stop firing.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
            // Only the ImServer key triggers a reconnect; changes to other preferences are
            // ignored.
            if (str.equals("ImServer")) {
                ZenlerenLog.info("PublicCastClient", "-- --start connect IM server sf----");
                connectToImServer();
            }
        }
    };

    /**
     * Runs once per process through init. It binds ImClient's handler to the main looper and
     * registers the preference listener and a screen-on receiver on the given context, but it does
     * not connect by itself.
     */
    public PublicCastClient(Context context) {
        this.context = context;
        ImClient imClient = ImClient.getInstance();
        imClient.handler = new MessageHandler(imClient, context.getMainLooper());
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
        interactiveAdManager = new AdRequester(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        context.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                ZenlerenLog.debug("PublicCastClient", " screen on  start timer    ");
                TimerTask timerTask = new TimerTask() {
                    public void run() {
                        connectToImServer();
                    }
                };
                // The reconnect runs 2000 ms after the screen turns on, on the timer thread rather
                // than the main thread; each screen-on event schedules another one.
                timer.schedule(timerTask, 2000);
            }
        }, intentFilter);
    }

    /**
     * Throws NullPointerException until init has been called; the inner block takes the same class
     * lock that the synchronized static method already holds.
     */
    public static synchronized PublicCastClient getInstance() {
        PublicCastClient publicCastClient;
        synchronized (PublicCastClient.class) {
            if (instance != null) {
                publicCastClient = instance;
            } else {
                throw new NullPointerException("must call method init first");
            }
        }
        return publicCastClient;
    }

    /**
     * Only the first call creates the client; later calls, even with another context, leave it
     * unchanged.
     */
    public static void init(Context context) {
        synchronized (PublicCastClient.class) {
            if (instance == null) {
                instance = new PublicCastClient(context);
            }
        }
    }

    /**
     * Posts "020004ff," plus a JSON of sid, st and uri. playback is used for only two statuses:
     * with playStatus 4 and playback 30 the JSON gains "seekto":30, with 5 it gains "vt":30, and
     * for any other status playback is ignored.
     */
    public void sendPlayControl(String url, int playStatus, int playback, String sid, JobCallback callback) {
        StringBuffer stringBuffer = new StringBuffer();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("sid", sid);
            jSONObject.put("st", playStatus);
            jSONObject.put("uri", DeviceInfo.getInstance().uri);
            if (playStatus == 4) {
                jSONObject.put("seekto", playback);
            } else if (playStatus == 5) {
                jSONObject.put("vt", playback);
            }
        } catch (Exception ex) {
            ZenlerenLog.error("PublicCastClient", ex);
        }
        String content = stringBuffer.append("020004ff").append(",").append(jSONObject.toString()).toString();
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("uid", DeviceInfo.getInstance().getUid());
            jSONObject2.put("u", userId);
            jSONObject2.put("appid", DeviceInfo.getInstance().appId);
            jSONObject2.put("token", DeviceInfo.getInstance().token);
            jSONObject2.put("content", content);
        } catch (Exception ex) {
            ZenlerenLog.error("PublicCastClient", ex);
        }
        // A failure while filling either object is only logged, so the request is still posted
        // with whatever keys were put before it.
        postJson(url, jSONObject2.toString(), callback);
    }

    /**
     * Pushes a media URL to the cloud receiver (userId): the play request "020001ff,{sid, uri, url,
     * spos, type[, pc]}" in the same envelope as the play commands, plus the receiver's ra token.
     * The callback gets the answer body ("200" when the push was accepted).
     */
    public void startPublic(String pushUrl, String url, int startPosition, String sid, int mediaType,
                            JobCallback callback, String raToken, String passthrough) {
        JSONObject content = new JSONObject();
        JSONObject request = new JSONObject();
        try {
            content.put("sid", sid);
            content.put("uri", DeviceInfo.getInstance().uri);
            content.put("url", url);
            content.put("spos", startPosition);
            content.put("type", mediaType);
            // A null or empty passthrough leaves "pc" out of the content entirely.
            if (!TextUtils.isEmpty(passthrough)) {
                content.put("pc", passthrough);
            }
            request.put("uid", DeviceInfo.getInstance().getUid());
            request.put("u", userId);
            request.put("ra", raToken);
            request.put("appid", DeviceInfo.getInstance().appId);
            request.put("token", DeviceInfo.getInstance().token);
            request.put("content", "020001ff," + content);
        } catch (Exception ex) {
            ZenlerenLog.error("PublicCastClient", ex);
        }
        postJson(pushUrl, request.toString(), callback);
    }

    /** The listener of the IM connection state and of the receiver's play states (id 100001). */
    public void addConnectListener(MessageListener listener) {
        // Remembered as well, so that a later reconnect adds it again.
        playStateListener = listener;
        ImClient.getInstance().addCallback(ImClient.MSG_STATE, listener);
    }

    public void postJson(String url, String data, JobCallback callback) {
        ZenlerenLog.info("PublicCastClient", "----->" + url);
        // The body carries the session token, so only its size is logged.
        ZenlerenLog.info("PublicCastClient", "send  json ----->" + (data == null ? 0 : data.length()) + " chars");
        // A new cached thread pool runs each POST off the caller's thread, and the result comes
        // back through SendTask.onPostExecute on the main thread.
        new SendTask(callback).executeOnExecutor(Executors.newCachedThreadPool(), new String[]{url, data});
    }

    /**
     * doInBackground returns the response body for HTTP 200, and null for any other status or any
     * exception; either way onPostExecute passes the value on to the callback.
     */
    public class SendTask extends AsyncTask<String, Integer, String> {
        public JobCallback callback;

        public SendTask(JobCallback jobCallback) {
            callback = jobCallback;
        }

        public String doInBackground(String[] strArr) {
            String[] strArr2 = strArr;
            HttpURLConnection httpURLConnection;
            try {
                // strArr2[0] is the URL and strArr2[1] is the JSON body, in the order postJson
                // packs them.
                httpURLConnection = (HttpURLConnection) new URL(strArr2[0]).openConnection();
                // Both timeouts are 2000 ms, so an unreachable server fails the request quickly
                // and the callback sees null.
                httpURLConnection.setConnectTimeout(2000);
                httpURLConnection.setReadTimeout(2000);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Content-type", "text/html");
                httpURLConnection.setRequestProperty("Accept-Charset", "utf-8");
                httpURLConnection.setRequestProperty("contentType", "utf-8");
                httpURLConnection.connect();
                OutputStream outputStream = httpURLConnection.getOutputStream();
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                outputStream.write(strArr2[1].getBytes());
                outputStream.flush();
                outputStream.close();
                if (HttpURLConnection.HTTP_OK == httpURLConnection.getResponseCode()) {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    byte[] bArr = new byte[32];
                    StringBuffer stringBuffer = new StringBuffer();
                    int length;
                    // Reads in 32-byte chunks until read returns -1, turning each chunk into a
                    // String on its own.
                    while ((length = inputStream.read(bArr)) > -1) {
                        stringBuffer.append(new String(bArr, 0, length));
                    }
                    ZenlerenLog.info("PublicCastClient", "result----->" + stringBuffer.toString());
                    inputStream.close();
                    return stringBuffer.toString();
                }
                // Any non-200 answer is logged with its status and falls through to return null.
                ZenlerenLog.warn("HTTP", "Connction failed" + httpURLConnection.getResponseCode());
            } catch (Exception e) {
                ZenlerenLog.error("PublicCastClient", e);
            }
            return null;
        }

        public void onPostExecute(String str) {
            super.onPostExecute(str);
            // The body may be null here, and onComplete is called unconditionally, so callback
            // must not be null.
            HttpParameter httpParameter = new HttpParameter(null,null,3);
            httpParameter.result.body = str;
            callback.onComplete(httpParameter);
        }
    }

    public MessageListener pcResultListener = new MessageListener() {
        // Handles message id 33560575: reads "pc", XORs it with DeviceInfo's decodeKey,
        // URL-decodes the result and splits it with PassthroughChannel.splitFrame before handing
        // the pieces on.
        public void onMessage(long j, String str) {
            ZenlerenLog.debug("PublicCastClient", "result: " + str);
            try {
                JSONObject jSONObject = new JSONObject(str);
                // getString throws when "pc" is missing, so such messages only reach the catch
                // block and are logged.
                String str2 = jSONObject.getString("pc");
                String str3 = DeviceInfo.getInstance().decodeKey;
                String xor = XorCodec.xor(str2, str3);
                str2 = URLDecoder.decode(xor, "utf-8");
                ZenlerenLog.debug("PublicCastClient", "after decode result: " + str2);
                String[] splitFrame = PassthroughChannel.splitFrame(str2);
                // Copied to a local so that the null check and the call see the same reference.
                PassthroughChannel callback = serverListCallback;
                if (callback != null) {
                    callback.handleResponse(splitFrame);
                }
            } catch (Exception e) {
                ZenlerenLog.error("PublicCastClient", e);
            }
        }
    };

    public MessageListener castRecordListener = new MessageListener() {
        // Handles message id 33555199. optString yields "" for any missing key, so the store and
        // CastManager always get non-null strings.
        public void onMessage(long j, String str) {
            ZenlerenLog.debug("PublicCastClient", "result: " + str);
            try {
                JSONObject jSONObject = new JSONObject(str);
                jSONObject.optString("pol");
                jSONObject.optString("app_id");
                String str2 = jSONObject.optString("sid");
                String str3 = jSONObject.optString("suid");
                String str4 = jSONObject.optString("roomid");
                String str5 = jSONObject.optString("username");
                String str6 = jSONObject.optString("uri");
                castRecordStore.onInfoReceived(str5, str4, str3, str2, str6);
                // CastManager gets sid, uri and roomid, followed by the fixed value 1 and two
                // nulls.
                CastManager.getInstance().handleCastInfo(str2, str6, str4, 1, null, null);
            } catch (Exception e) {
                ZenlerenLog.error("PublicCastClient", e);
            }
        }
    };

    public MessageListener interactionListener = new MessageListener() {
        // Serves two ids: 100000 asks ImServiceManager for a server address again, and 33559295
        // turns an interaction message into an ad request.
        public void onMessage(long j, String str) {
            if (j == 100000) {
                ImServiceManager.getInstance().requestImServer();
            } else if (j == 33559295) {
                ZenlerenLog.debug("PublicCastClient", "onMsg receive interaction msg:" + str);
                if (interactiveAdListener == null) {
                    ZenlerenLog.debug("PublicCastClient", "mInteractiveAdListener is null,no need for request ad.");
                } else if (interactiveAdManager != null) {
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        String str2 = jSONObject.optString("ads");
                        String str3 = jSONObject.optString("creativeid");
                        String str4 = jSONObject.optString("hid");
                        // The arguments go in the order ads, then hid, then creativeid.
                        interactiveAdManager.requestAd(str2, str4, str3, interactiveAdListener);
                    } catch (Exception e) {
                        ZenlerenLog.error("PublicCastClient", e);
                    }
                }
            }
        }
    };

    public MessageListener logReportReceiver = new MessageListener() {
        // Handles message id 33566975 and forwards the raw message string; the id is only logged.
        public void onMessage(long j, String str) {
            ZenlerenLog.debug("PublicCastClient", "logReportReceiver  action : " + j + "  msg :" + str);
            SessionTag listener = logReportListener;
            if (listener != null) {
                listener.onLogReport(str);
            }
        }
    };

    /**
     * Always drops the current connection first, so a call that returns early for lack of a server
     * address leaves the device disconnected until the next call.
     */
    public void connectToImServer() {
        ImClient.getInstance().disconnect();
        String localIp = DeviceUtil.getLocalIp(context);
        String encode = null;
        String encode2 = null;
        String imPort = null;
        try {
            imPort = "10000000";
            // A device without a Bluetooth name reports "uk" as its name.
            if (!TextUtils.isEmpty(DeviceUtil.getBluetoothName())) {
                encode = URLEncoder.encode(DeviceUtil.getBluetoothName(), "utf-8");
            } else {
                encode = "uk";
            }
            // If getWifiBssid returns null, encode2 stays null and "bssid" is left out of the
            // JSON; an empty BSSID is sent as "".
            if (getWifiBssid() != null) {
                encode2 = URLEncoder.encode(getWifiBssid(), "utf-8");
            }
        } catch (Exception e) {
            ZenlerenLog.error("PublicCastClient", e);
        }
        // Throws before any connecting is done if DeviceInfo has no instance.
        Objects.requireNonNull(DeviceInfo.getInstance());
        JSONObject capabilityJson = new JSONObject();
        try {
            capabilityJson.put("pol", "0");
            capabilityJson.put("localip", localIp);
            capabilityJson.put("localport", "0");
            capabilityJson.put("bssid", encode2);
            capabilityJson.put("name", encode);
            capabilityJson.put("fe", imPort);
            capabilityJson.put("ver", "1.1");
        } catch (Exception e2) {
            ZenlerenLog.error("CapbilityBean", e2);
        }
        String capability = capabilityJson.toString();
        ZenlerenLog.info("PublicCastClient", "connectToServcer -->start connect IM server " + ApiConfig.imServer + "  " + capability);
        // ApiConfig.imServer is tried first, then the saved ImServer preference; with neither, a
        // new address is requested and this call ends without connecting.
        if (TextUtils.isEmpty(ApiConfig.imServer)) {
            if (TextUtils.isEmpty(preferences.getString("ImServer", ""))) {
                ImServiceManager.getInstance().requestImServer();
                return;
            }
            // For a saved value "a@host:443" the split yields "host:443"; a value without '@'
            // throws ArrayIndexOutOfBoundsException, which is logged and triggers another request.
            try {
                // The saved value holds the server address after the '@'.
                ApiConfig.imServer = preferences.getString("ImServer", "").split("@")[1];
            } catch (Exception e3) {
                ZenlerenLog.error("PublicCastClient", e3);
                ImServiceManager.getInstance().requestImServer();
                return;
            }
        }
        ImClient imClient = ImClient.getInstance();
        String imServer = ApiConfig.imServer;
        String uid = DeviceInfo.getInstance().getUid();
        String appId = DeviceInfo.getInstance().appId;
        String token = DeviceInfo.getInstance().token;
        DeviceUtils2.logImInfo("IMEntrance", "connect imUrl: " + imServer);
        // Clearing callbacks drops every listener, including playStateListener from
        // addConnectListener, which is why all of them are added again after connect.
        imClient.connected = false;
        imClient.callbacks.clear();
        DeviceUtils2.logDebug("imconenct", "start connect service");
        // uid, appId and token are read from DeviceInfo at this moment, so changes to them take
        // effect only on the next reconnect; the capability JSON goes as the last argument.
        imClient.connect(imServer, uid, appId, 33011, token, -1, "", capability);
        // The same interactionListener is registered for both 33559295 and 100000.
        ImClient.getInstance().addCallback(33559295, interactionListener);
        ImClient.getInstance().addCallback(100000, interactionListener);
        ImClient.getInstance().addCallback(33560575, pcResultListener);
        ImClient.getInstance().addCallback(33555199, castRecordListener);
        ImClient.getInstance().addCallback(33566975, logReportReceiver);
        // playStateListener is added again only once addConnectListener has set it.
        if (playStateListener != null) {
            ImClient.getInstance().addCallback(ImClient.MSG_STATE, playStateListener);
        }
    }

    public final String getWifiBssid() {
        // Returns "" when WifiManager gives no connection info, but getBSSID itself may return
        // null, which the caller checks for.
        WifiInfo connectionInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        if (connectionInfo != null) {
            return connectionInfo.getBSSID();
        }
        return "";
    }
}
