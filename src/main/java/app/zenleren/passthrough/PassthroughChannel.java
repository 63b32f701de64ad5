/*
 * Builds, sends and receives passthrough messages between this device and a receiver. On the way
 * out, sendPassthroughData turns a numeric message type and its arguments into a JSON body.
 * buildHeader puts a JSON header in front of that body, with each part framed as L[[[[[ ...
 * ]]]]]L. buildMessage encodes the framed text for the current path, and sendData delivers it: as
 * a JSON request to ApiConfig.imUrl when connected is true, or as raw bytes through
 * sessionListener otherwise. On the way in, splitFrame takes a framed string apart and
 * handleResponse routes its body by manifestType and handler to callback or sdkCallback. Sends are
 * refused until opened is true, which onConnected sets together with sessionId and remoteUid.
 */
package app.zenleren.passthrough;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.log.upload.ZenlerenLog;
import app.log.upload.XorCodec;
import com.hpplay.sdk.source.bean.DanmakuBean;
import com.hpplay.sdk.source.bean.DanmakuPropertyBean;
import com.hpplay.sdk.source.bean.MediaAssetBean;
import com.hpplay.sdk.source.bean.PlayerInfoBean;
import com.dd.plist.NSDictionary;
import zenleren.callback.ResultHandler;
import app.prefs.AppPrefs;
import zenleren.device.DeviceInfo;
import zenleren.model.ConnectInfoBean;
import zenleren.model.EmployeeInfoBean;
import sdk.report.ApiConfig;
import app.text.ActivityNavigator;
import net.jalvovia.HttpClient;
import net.jalvovia.HttpParameter;
import net.jalvovia.JobCallback;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PassthroughChannel {

    private static final String TAG = "ZenlerenPassthroughChannel";

    /**
     * Picks the delivery path. True sends XOR-coded frames through the HTTP request in sendData;
     * false sends plist-wrapped HTTP text through sessionListener. onConnected sets it to true.
     */
    public boolean connected;
    /**
     * In the shown code, only onConnected uses this, to notify it.
     */
    public ControlConnection mirrorListener;
    /**
     * onConnected notifies this, and sendData uses it as the byte transport when connected is
     * false.
     */
    public ProtocolClient sessionListener;
    /**
     * Receives app-handled incoming messages (header handler other than 2), manifest types 4 and
     * 14, and the "not opening" error from sendPassthroughData. It is also where the default
     * ResultHandler forwards replies.
     */
    public ResultHandler callback;
    /**
     * Receives incoming messages whose header handler is 2, except manifest types 3, 4 and 14,
     * which are routed elsewhere.
     */
    public ResultHandler sdkCallback;
    /**
     * Set by onConnected. It is sent as the header sessionID for every message type except 1.
     */
    public String sessionId;
    /**
     * Gates sendPassthroughData; in the shown code only onConnected sets it to true.
     */
    public boolean opened = false;
    public Context context;
    /**
     * Peer uid recorded by onConnected; ResponseHandler sends its type 4 message to this uid.
     */
    public String remoteUid;
    /**
     * Filled by parseManifestTypes from the receiver's sessionMode. Entries accumulate across
     * calls and are never cleared here.
     */
    public HashMap<String, String> manifestTypes = new HashMap<>();
    /** False while the LAN session's keep-alive and reverse connection run. */
    public boolean stopped = true;

    /**
     * Splits a framed string into {header, body}, where each part is wrapped as L[[[[[ ... ]]]]]L.
     * Returns null only if an exception is thrown; a string with no markers yields an empty
     * header and the whole string as body.
     */
    public static String[] splitFrame(String string) {
        // Slot 0 receives the header and slot 1 the body.
        String[] bodyStringArrays = new String[2];
        try {
            // Example: "L[[[[[H]]]]]LL[[[[[B]]]]]L" splits into "", "H]]]]]L" and "B]]]]]L". Only
            // the last two pieces become header and body, so earlier frames are ignored when more
            // than two are present.
            String[] tempArrays = string.split("L\\[\\[\\[\\[\\[");
            String header = "";
            String body = "";
            for (int i = 0; i < tempArrays.length; i++) {
                // The second-to-last piece is the header, and cutting it at the first closing
                // marker leaves "H". A single frame splits into just "" and the body piece, so the
                // header comes out empty.
                if (tempArrays.length - 2 == i) {
                    header = tempArrays[i];
                    header = header.split("]]]]]L")[0];
                } else if (tempArrays.length - 1 == i) {
                    // The last piece is the body, cut at its first closing marker; any text after
                    // that marker is dropped.
                    body = tempArrays[i];
                    body = body.split("\\]\\]\\]\\]\\]L")[0];
                }
            }
            bodyStringArrays[0] = header;
            bodyStringArrays[1] = body;
            return bodyStringArrays;
        } catch (Exception e) {
            ZenlerenLog.error(TAG, e);
            // handleResponse treats a null result as nothing to do.
            return null;
        }
    }

    /**
     * When connected, the framed text is put into a one-element JSON array and XOR-coded with the
     * device encryptKey. Otherwise it is wrapped in a plist dict with "length" (the UTF-8 byte
     * count of the framed text) and "data", and sent as an HTTP POST to /zenleren-streaming.
     */
    public String buildMessage(int type, String body, String uid, boolean mode) {
        // The framed header-plus-body text is the payload on both paths.
        String buildHeader = buildHeader(type, body, uid, mode);

        if (connected) {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(buildHeader);
            // Wrapping in a JSON array means the coded text is the framed string quoted as the
            // single element of ["..."].
            String xorMessage = XorCodec.xor(jsonArray.toString(), DeviceInfo.getInstance().encryptKey);
            return xorMessage;
        } else {
            String httpRequest;
            HashMap<String, String> params = new HashMap<>();
            NSDictionary application = new NSDictionary();
            application.put("length", buildHeader.getBytes().length);
            application.put("data", buildHeader);
            httpRequest = application.toXMLPropertyList();
            PassthroughRequestBuilder builder = new PassthroughRequestBuilder();
            // The request line goes into headers before the chained setters run, because each of
            // those setters appends its line to the end of headers.
            builder.headers = ActivityNavigator.appendTwoStrings(new StringBuilder(), builder.headers, "POST /zenleren-streaming HTTP/1.1\r\n");
            // Content-Length is the byte count of the plist.
            int length = httpRequest.getBytes().length;
            // Header lines follow call order: platform, user agent, content type, session id, then
            // Content-Length. The session id header carries the device id, not sessionId.
            builder.addPlatform()
                    .setAppUserAgent("HappyCast5,0/500.0")
                    .setPlistContentType("application/plist+xml")
                    .setSessionId(DeviceInfo.getInstance().getDeviceId())
                    .setContentLength("" + length);
            // The header block from build(true) comes first, and the plist document follows it as
            // the request body.
            return ActivityNavigator.concatTwo(builder.build(true), httpRequest);
        }
    }

    /**
     * Builds the body for one message type from values and sends it with sendData to uid, while
     * the header's sessionID is usually this.sessionId rather than uid. Each case checks its own
     * values. When a check fails, a parse throws or the type is unknown, content stays null,
     * nothing is sent and result is never called.
     */
    public synchronized void sendPassthroughData(ResultHandler result, int type, String uid, Object... values) {
        String content = null;
        // A refused send reports code -1 to callback, not to result.
        if (!opened) {
            if (callback != null)
                callback.handleResult(-1, type + " the channel is not opening");
            return;
        }
        if (result != null) {
            // A supplied handler is tagged with the message type so its reply can be matched to
            // the request.
            result.resultCode = type;
        } else {
            // When no handler is given, replies are logged and forwarded to callback.
            result = new ResultHandler() {
                @Override
                public void handleResult(int code, String message) {
                    ZenlerenLog.debug("onSendRelevantInfoResult", message);
                    if (callback != null) callback.handleResult(code, message);
                }
            };
            result.resultCode = type;
        }
        JSONObject jsonObject;
        switch (type) {
            case 4:
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("manifestVer", 1);
                } catch (Exception e) {
                    ZenlerenLog.error(TAG, e);
                }
                content = buildMessage(type, jsonObject.toString(), sessionId, true);
                break;
            // Type -1 is an error reply. In org.json, putting a null value removes the key, so
            // "data" is absent from the JSON that is sent.
            case -1:
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("manifestVer", 1);
                    jsonObject.put("errorCode", 1);//:errorCode :错误码
                    jsonObject.put("error", "unsupport");//:error     :错误描述
                    jsonObject.put("data", null);
                } catch (Exception e) {
                    ZenlerenLog.error("ErrorBean", e);
                }
                content = buildMessage(type, jsonObject.toString(), sessionId, true);
                break;
            case 1:
                // Type 1 uses the bean's own JSON, and its d_4 value as the header sessionID
                // instead of sessionId.
                if (values != null && values[0] != null && values[0] instanceof PlayerInfoBean) {
                    PlayerInfoBean companionPlayerInfo = (PlayerInfoBean) values[0];
                    content = buildMessage(type, companionPlayerInfo.a().toString(), companionPlayerInfo.d_4, true);
                }
                break;
            case 100:
            case 10000:
                // Types 100 and 10000 need the data string in values[0], the app id in values[1]
                // and a mode flag in values[2].
                if (values[0] != null && values[1] != null && values[0] instanceof String && values[1] instanceof String && values[2] != null) {
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("data", (String) values[0]);
                        jsonObject.put("manifestVer", 1);
                        jsonObject.put("appID", (String) values[1]);
                    } catch (Exception e) {
                        ZenlerenLog.error(TAG, e);
                    }
                    // The flag is read from its text, so Boolean.TRUE or "true" in any case gives
                    // handler 2, and anything else gives handler 1.
                    boolean mode = Boolean.valueOf(String.valueOf(values[2]));
                    content = buildMessage(type, jsonObject.toString(), sessionId, mode);
                }
                break;
            case 2:
                if (values != null && values[0] != null && values[0] instanceof MediaAssetBean) {
                    MediaAssetBean mediaAssetBean = (MediaAssetBean) values[0];
                    content = buildMessage(type, mediaAssetBean.a().toString(), sessionId, true);
                }
                break;
            case 21:
                try {
                    if (values != null && values[0] != null && values[0] instanceof String) {
                        // Type 21 forwards caller-supplied JSON with its "uid" key removed. Text
                        // that is not a JSON object throws, is logged, and nothing is sent.
                        jsonObject = new JSONObject((String) values[0]);
                        jsonObject.remove("uid");
                        content = buildMessage(type, jsonObject.toString(), sessionId, true);
                    }
                } catch (Exception e) {
                    ZenlerenLog.error(TAG, e);
                }
                break;
            case 22:
                try {
                    // Type 22 requires a String in values[0], but the body it sends holds only the
                    // manifest version.
                    if (values != null && values[0] != null && values[0] instanceof String) {
                        jsonObject = new JSONObject();
                        jsonObject.put("manifestVer", 1);
                        content = buildMessage(type, jsonObject.toString(), sessionId, true);
                    }
                } catch (Exception e) {
                    ZenlerenLog.error(TAG, e);
                }
                break;
            case 8:
                // Type 8 sends values[0] as "serviceInfos" and values[1] as "msgType".
                if (values != null && values[0] != null && values[0] instanceof JSONArray && values[1] != null && values[1] instanceof String) {
                    JSONArray jsonArray = (JSONArray) values[0];
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("serviceInfos", jsonArray);
                        jsonObject.put("msgType", values[1].toString());
                        content = buildMessage(type, jsonObject.toString(), sessionId, true);
                    } catch (Exception e) {
                        ZenlerenLog.error(TAG, e);
                    }
                }
                break;
            case 15:
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("manifestVer", 1);
                    content = buildMessage(type, jsonObject.toString(), sessionId, true);
                } catch (Exception e) {
                    ZenlerenLog.error(TAG, e);
                }
                break;
            case 12: //设置play rate
                ZenlerenLog.info(TAG, "sendPassthroughData: RELEVANCE_RATE_PALY");
                if (values != null && values[0] != null) {
                    float rate;
                    jsonObject = new JSONObject();
                    try {
                        // The rate is parsed from the value's text, so 1.5f, "1.5" and 1.5d all
                        // give 1.5. Non-numeric text throws NumberFormatException, which is
                        // logged, and nothing is sent.
                        rate = Float.parseFloat(values[0] + "");
                        jsonObject.put("manifestVer", 1);
                        jsonObject.put("rate", rate);
                        ZenlerenLog.info(TAG, "sendPassthroughData: RELEVANCE_RATE_PALY rate =" + rate);
                        content = buildMessage(type, jsonObject.toString(), sessionId, true);
                    } catch (Exception e) {
                        ZenlerenLog.error(TAG, e);
                    }
                }
                break;
            case 5:
                if (values != null && values[0] != null) {
                    String bodyJson = null;
                    try {
                        // Type 5 accepts either a JSON string, which gets manifestVer added, or a
                        // bean that renders its own JSON.
                        if (values[0] instanceof String) {
                            JSONObject object = new JSONObject((String) values[0]);
                            object.put("manifestVer", 1);
                            bodyJson = object.toString();
                        } else if (values[0] instanceof DanmakuPropertyBean) {
                            DanmakuPropertyBean danmakuBean = (DanmakuPropertyBean) values[0];
                            bodyJson = danmakuBean.a(1);
                        }
                        ZenlerenLog.info(TAG, "danmakuProperty json body :" + bodyJson);
                        content = buildMessage(type, bodyJson, sessionId, true);
                    } catch (JSONException e) {
                        ZenlerenLog.error(TAG, e);
                    }
                }
                break;
            case 6:
                if (values != null && values[0] != null) {
                    String bodyJson = null;
                    try {
                        if (values[0] instanceof String) {
                            JSONObject object = new JSONObject((String) values[0]);
                            object.put("manifestVer", 1);
                            // For type 6, a JSON string also gets the device uri added before
                            // sending.
                            object.put("uri", DeviceInfo.getInstance().uri);
                            bodyJson = object.toString();
                        } else if (values[0] instanceof DanmakuBean) {
                            DanmakuBean danmakuBean = (DanmakuBean) values[0];
                            bodyJson = danmakuBean.a(DeviceInfo.getInstance().uri, 1);
                        }
                        ZenlerenLog.info(TAG, "danmaku json body :" + bodyJson);
                        content = buildMessage(type, bodyJson, sessionId, true);
                    } catch (JSONException e) {
                        ZenlerenLog.error(TAG, e);
                    }
                }
                break;
            case 7:
                // Type 7 needs an EmployeeInfoBean but builds its JSON only from the OS level and
                // the device MAC. The keys put with null are removed by org.json and do not appear
                // in the output.
                if (values != null && values[0] != null && values[0] instanceof EmployeeInfoBean) {
                    jsonObject = new JSONObject();
                    int sdkInt = Build.VERSION.SDK_INT;
                    try {
                        jsonObject.put("manifestVer", 1);
                        // For example, SDK_INT 30 gives "Android-30".
                        jsonObject.put("deviceType", "Android-" + sdkInt);
                        jsonObject.put("department", null);
                        jsonObject.put("jobNumber", null);
                        jsonObject.put("mac", DeviceInfo.getInstance().getMac());
                        jsonObject.put("uri", null);
                        String bodyJson = jsonObject.toString();
                        ZenlerenLog.debug(TAG, "  json body >>>>>>>>>>>>>>>>>>>> " + bodyJson);
                        content = buildMessage(type, bodyJson, sessionId, true);
                    } catch (Exception e) {
                        ZenlerenLog.error(TAG, e);
                    }
                }
                break;
            case 20:
                jsonObject = new JSONObject();
                // Type 20 needs an Integer type in values[0] and a room String in values[1].
                if (values != null && values[0] != null && values[0] instanceof Integer && values[1] != null && values[1] instanceof String) {
                    try {
                        jsonObject.put("manifestVer", 1);
                        jsonObject.put("type", values[0]);
                        jsonObject.put("room", (String) values[1]);
                        content = buildMessage(type, jsonObject.toString(), sessionId, true);
                        ZenlerenLog.info(TAG, "sendPassthroughData: RELEVANCE_CLOUD_MIRROR protocol =" + content);
                    } catch (JSONException e) {
                        ZenlerenLog.error(TAG, e);
                    }
                }
                break;
            default:
                break;
        }

        // TextUtils.isEmpty covers both null and "", so any case that built nothing stops here.
        if (!TextUtils.isEmpty(content)) {
            ZenlerenLog.debug(TAG, "send data \n" + content);
            sendData(result, uid, content);
        }
    }


    /**
     * Delivers content that is already built. When connected is true, the content is nested as
     * {"pc": content}, prefixed, and placed in a JSON request with the sender uid, receiver uid,
     * app id and token. That request is queued on HttpClient, and the reply body or SEND_FAILED
     * goes to result.onResponse. Otherwise the bytes go through sessionListener.send together with
     * result.
     */
    public void sendData(ResultHandler result, String uid, String content) {
        if (connected) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pc", content);

                // The pc wrapper JSON-escapes the coded text so it can sit inside the request's
                // content string.
                content = jsonObject.toString();
                JSONObject params = new JSONObject();
                params.put("suid", DeviceInfo.getInstance().getUid());
                params.put("ruid", uid);
                params.put("appid", DeviceInfo.getInstance().appId);
                params.put("token", DeviceInfo.getInstance().token);
                content = "020017ff," + content;
                params.put("content", content);
                // the token stays out of the logs
                JSONObject loggedParams = new JSONObject(params.toString());
                loggedParams.remove("token");
                ZenlerenLog.info(TAG, loggedParams.toString());
                ZenlerenLog.info(TAG, ApiConfig.imUrl);
                HttpParameter parameter = new HttpParameter(ApiConfig.imUrl, params.toString(), 3);
                parameter.request.mode = 1;
                ZenlerenLog.debug(TAG, "im params-->" + loggedParams.toString());
                // The HTTP result is logged and its body handed to the ResultHandler, as a reply on
                // the local path is.
                HttpClient.getInstance().enqueue(parameter, new JobCallback() {
                    @Override
                    public void onComplete(HttpParameter parameter) {
                        ActivityNavigator.logAndAppend(ActivityNavigator.newBuilder("im passth-->"), parameter.result.body, TAG);
                        // Only status 0 is logged as success, but the body is passed on for any
                        // status.
                        if (parameter.result.status == 0) {
                            ZenlerenLog.info(TAG, "send success");
                        }
                        if (result != null) {
                            result.onResponse(String.valueOf(parameter.result.body));
                        }
                    }
                });

            } catch (Exception e) {
                ZenlerenLog.error(TAG, e);
                // If building or queuing the request throws, result gets SEND_FAILED instead of a
                // body.
                if (result != null) {
                    result.onResponse(ProtocolClient.SEND_FAILED);
                }
            }
        } else if (content != null) {
            // String.getBytes uses the platform charset, UTF-8 on Android, which is the same
            // encoding buildMessage used when it counted lengths.
            byte[] bytes = content.getBytes();
            sessionListener.send(result, new byte[][]{bytes});
        }
    }


    /**
     * Records the peer uid and session id, marks the channel open, then notifies both listeners.
     */
    public void onConnected(String sessionId, String uid) {
        ZenlerenLog.info(TAG, ActivityNavigator.newBuilder("connect state : ").append(opened).append("   ").append(sessionId).append(" receive uid ").append(uid).toString());
        this.remoteUid = uid;
        this.opened = true;
        this.sessionId = sessionId;
        if (sessionListener != null) {
            sessionListener.notifyConnected();
        }
        if (mirrorListener != null) {
            mirrorListener.notifyConnected();
        }
        // connected becomes true only after both listeners have been notified. Anything they send
        // during notifyConnected still takes the path chosen by the earlier value.
        connected = true;
    }

    /**
     * Takes the output of splitFrame and routes the body by the header's manifestType. Null input
     * or an empty header is ignored, and any parse error is logged and dropped.
     */
    public void handleResponse(String[] bodyStringArrays) {
        if (bodyStringArrays == null) {
            return;
        }
        try {
            String header = bodyStringArrays[0];
            String body = bodyStringArrays[1];
            ZenlerenLog.debug(TAG, "header -->" + header + " \nbody -->" + body);
            if (!TextUtils.isEmpty(header)) {
                // Backslashes are stripped so that an escaped header such as {\"ver\":1} parses as
                // {"ver":1}.
                String replaceCharacter = header.replaceAll("\\\\", "");
                JSONObject objectHeader = new JSONObject(replaceCharacter);
                int version = objectHeader.optInt("ver");
                String id = objectHeader.optString("id");
                int manifestType = objectHeader.optInt("manifestType");
                int manifestVer = objectHeader.optInt("manifestVer");
                int handler = objectHeader.optInt("handler");
                int subscribe = objectHeader.optInt("subscribe");
                String sessionID = objectHeader.optString("sessionID");
                String cuid = objectHeader.optString("cuid");
                String uid = objectHeader.optString("uid");
                // Type 4 carries the receiver's connection info.
                if (manifestType == 4) {
                    JSONObject json = new JSONObject(body);
                    ConnectInfoBean connectInfoBean = new ConnectInfoBean(json);
                    // With manifestVersion 3, the flag is set to true only for one specific
                    // manufacturer and model, and is left unchanged for other devices. Any other
                    // version sets it to false.
                    if (connectInfoBean.manifestVersion == 3) {
                        if (connectInfoBean.manufacturer.equals("Hisilicon") && connectInfoBean.model.equals("Hi3798MV310")) {
                            AppPrefs.getInstance().prefs.edit().putBoolean("is4Kdangel", true).apply();
                        }
                    } else {
                        AppPrefs.getInstance().prefs.edit().putBoolean("is4Kdangel", false).apply();
                    }
                    if (callback != null) {
                        callback.onCodeMessage(manifestType, body);
                    }
                    // The receiver's sessionMode string lists its type pairs, which
                    // parseManifestTypes stores.
                    parseManifestTypes(connectInfoBean.sessionMode);
                } else if (manifestType == 14) {
                    if (callback != null) {
                        callback.onCodeMessage(manifestType, body);
                    }
                } else if (manifestType == 3) {
                } else {
                    // Handler 2 in the incoming header routes to sdkCallback, the same value
                    // buildHeader writes when mode is true.
                    if (handler == 2) {
                        ZenlerenLog.info(TAG, "SDK HANDLE");
                        if (sdkCallback != null) sdkCallback.onCodeMessage(manifestType, body);
                    } else {
                        ZenlerenLog.info(TAG, "APP HANDLE");
                        if (callback != null) callback.onCodeMessage(manifestType, body);
                    }
                }
            }
        } catch (Exception e) {
            ZenlerenLog.error(TAG, e);
        }
    }

    /**
     * Builds the framed text that splitFrame takes apart: a JSON header frame followed by the body
     * frame.
     */
    public String buildHeader(int type, String body, String uid, boolean mode) {
        StringBuffer buffer = new StringBuffer();
        int version = 1;
        // 2: handled by the SDK on the receiver, 1: handed to the app
        int handler = 1;

        int access = 1;
        if (mode) {
            handler = 2;
        } else {
            handler = 1;
        }
        // Each message gets a fresh random id.
        String action = UUID.randomUUID().toString();
        String cuid = DeviceInfo.getInstance().getUid();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", version);
            jsonObject.put("id", action);
            jsonObject.put("manifestType", type);
            jsonObject.put("manifestVer", 1);
            jsonObject.put("handler", handler);
            jsonObject.put("subscribe", access);
            // The caller's uid argument, usually sessionId, becomes sessionID, while cuid is this
            // device's uid.
            jsonObject.put("sessionID", uid);
            jsonObject.put("cuid", cuid);
            // Putting null removes "uid", so the header carries no uid key.
            jsonObject.put("uid", null);
        } catch (Exception e) {
            ZenlerenLog.error("DescriptionBean", e);
        }
        String desciption = jsonObject.toString();
        // Example for type 15:
        // L[[[[[{"ver":1,"id":"...","manifestType":15,...}]]]]]LL[[[[[{"manifestVer":1}]]]]]L.
        buffer.append("L[[[[[").append(desciption).append("]]]]]L");
        buffer.append("L[[[[[").append(body).append("]]]]]L");
        String header = buffer.toString().trim();
        ZenlerenLog.info(TAG, ActivityNavigator.newBuilderTwo(header, "  ").append(header.getBytes().length).toString());
        return header;
    }


    /**
     * Parses "key,value" pairs separated by ";" into manifestTypes, so "2,1;6,0" stores 2→1 and
     * 6→0. Pieces without exactly one comma, such as "7" or "1,2,3", are skipped, and a repeated
     * key keeps its last value.
     */
    public final void parseManifestTypes(String manifestTypes) {
        if (TextUtils.isEmpty(manifestTypes)) return;
        ZenlerenLog.info(TAG, "manifestType sm = " + manifestTypes);
        String[] manifests = manifestTypes.split(";");
        for (String str : manifests) {
            String[] strings = str.split(",");
            if (strings.length == 2) {
                this.manifestTypes.put(strings[0], strings[1]);
            }
        }
    }

}
