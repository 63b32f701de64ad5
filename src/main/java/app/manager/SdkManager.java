/*
 * Runs SDK start-up in a fixed order: init stores the settings, creates the log dispatcher so
 * later lines reach it, starts the log query, then sends the authentication request. The HTTP
 * client's answer goes to onAuthAnswer, which records the status in authStatus and passes it to
 * CastManager and the auth listener. The singleton is created on the first getInstance call and
 * shared by all callers.
 */
package app.manager;

import android.content.Context;
import android.text.TextUtils;

import app.log.upload.LogQueryCallback;
import app.log.upload.ZenlerenLog;
import net.jalvovia.HttpClient;
import net.jalvovia.HttpParameter;
import sdk.report.ApiConfig;
import sdk.report.CastManager;
import sdk.util.AppInfo;
import zenleren.callback.AdTag;
import zenleren.control.CommandTag;
import zenleren.device.DeviceInfo;

import org.json.JSONObject;

/**
 * The SDK's start: with the app key, secret and port it was initialised with, it starts the log
 * facade and the log query, and authenticates with the auth server. The server's answer
 * {"status":200,"data":{token, uid, tid, authToken, authSession}} is stored on DeviceInfo; any other
 * answer leaves the SDK unauthenticated and is told to the auth listener. LAN casting does not
 * need the authentication.
 */
public class SdkManager implements AdTag {
    private static final String TAG = "ZenlerenSdkManager";
    private static SdkManager instance;

    public final SdkConfig config = new SdkConfig();
    public CommandTag authListener;
    /** The last authentication result: 0 not yet answered, 200 authenticated, else the refusal. */
    public volatile int authStatus;

    public static class SdkConfig {
        public Context context;
        public String appKey;
        public String appSecret;
        public String port;
    }

    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public void init(Context context, String appKey, String appSecret, String port, CommandTag authListener) {
        // A null context falls back to the application context from AppInfo.
        config.context = context != null ? context : AppInfo.getContext();
        config.appKey = appKey;
        config.appSecret = appSecret;
        config.port = port;
        this.authListener = authListener;
        ZenlerenLog.getDispatcher();
        queryLogReport();
        authenticate();
    }

    /** Asks the log service whether this app's logs are wanted (LogQueryCallback reads the answer). */
    public void queryLogReport() {
        DeviceInfo info = DeviceInfo.getInstance();
        // appid and uid are appended without URL encoding.
        String url = ApiConfig.EVENT_LOG_QUERY + "?appid=" + info.appId + "&uid=" + info.getUid();
        HttpParameter parameter = new HttpParameter(url, null, 1);
        HttpClient.getInstance().enqueue(parameter, new LogQueryCallback(ZenlerenLog.getDispatcher(), this));
    }

    /** Sends the app key with a signature of key, secret and time; the secret itself is not sent. */
    public void authenticate() {
        DeviceInfo info = DeviceInfo.getInstance();
        long time = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            body.put("appkey", config.appKey);
            body.put("ts", time);
            // The signature is the MD5 of key, secret and millisecond time joined together; for
            // example, key k, secret s and time 1000 sign the text ks1000. ts carries the same
            // time, so the signature can be rebuilt from the body plus the secret.
            body.put("sign", AppInfo.stringMd5(config.appKey + config.appSecret + time));
            body.put("port", config.port);
            body.put("hid", info.getHid());
            body.put("sdkv", "3.30.11");
        } catch (Exception e) {
            ZenlerenLog.error(TAG, e);
        }
        HttpParameter parameter = new HttpParameter(ApiConfig.authUrl, body.toString(), 1);
        parameter.request.mode = 1;
        // The callback passes the HTTP code and the raw body on to onAuthAnswer.
        HttpClient.getInstance().enqueue(parameter, param -> onAuthAnswer(param.result.code, param.result.body));
    }

    final void onAuthAnswer(int httpCode, String answer) {
        DeviceInfo info = DeviceInfo.getInstance();
        // These defaults hold when the body is not JSON: the HTTP code becomes the status and the
        // raw body the message.
        int status = httpCode;
        String message = answer;
        try {
            JSONObject json = new JSONObject(answer);
            // A JSON status overrides the HTTP code: HTTP 200 with {"status":403,"msg":"bad"} ends
            // as status 403 with the message bad.
            status = json.optInt("status", httpCode);
            message = json.optString("msg", answer);
            JSONObject data = json.optJSONObject("data");
            if (status == 200 && data != null) {
                info.token = data.optString("token");
                info.clientUid = data.optString("uid");
                info.tid = data.optString("tid");
                info.authToken = data.optString("authToken");
                info.authSession = data.optString("authSession");
            }
        } catch (Exception e) {
            ZenlerenLog.warn(TAG, "auth answer unreadable: " + answer);
        }
        // A 200 without an authToken on DeviceInfo becomes -1, so listeners never see 200 for an
        // unusable login.
        if (status != 200 || TextUtils.isEmpty(info.authToken)) {
            status = status == 200 ? -1 : status;
            ZenlerenLog.error(TAG, "auth refused: " + status + " " + message);
        } else {
            ZenlerenLog.info(TAG, "auth success");
        }
        // authStatus is set before the listeners are told, so a listener that reads it sees this
        // result.
        authStatus = status;
        CastManager.getInstance().reportAuth(status, message);
        if (authListener != null) {
            authListener.onAuthResult(status, message);
        }
    }
}
