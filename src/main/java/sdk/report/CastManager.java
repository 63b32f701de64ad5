package sdk.report;

import android.content.Context;
import android.net.Uri;

import net.jalvovia.HttpClient;
import net.jalvovia.HttpParameter;
import net.torranor.RequestConfig;

import app.log.upload.ZenlerenLog;
import sdk.util.AppInfo;
import zenleren.device.DeviceInfo;

/**
 * The cast SDK's reports (connects, play starts and results, cast status, ads, rooms): each is a
 * query of its fields after the common ones, posted to the report address.
 */
public class CastManager {
    private static CastManager instance;
    public final Context context;

    public CastManager(Context context) {
        this.context = context;
    }

    public static synchronized CastManager getInstance() {
        if (instance == null) {
            instance = new CastManager(AppInfo.getContext());
        }
        return instance;
    }

    /** The common fields every report starts with. */
    public String getBaseUrl() {
        DeviceInfo info = DeviceInfo.getInstance();
        return "appid=" + info.appId + "&uid=" + info.getUid() + "&hid=" + info.getHid()
                + "&tid=" + info.tid + "&v=" + info.getAppVersion();
    }

    public void sendRequest(RequestConfig config) {
        if (config == null || config.state == null) {
            return;
        }
        HttpClient.getInstance().enqueue(config.state, param ->
                ZenlerenLog.debug("CastManager", "report " + param.request.url + " -> " + (param.result != null ? param.result.status : -1)));
    }

    /** Sends one report: its kind, then name/value pairs. */
    private void report(String kind, Object... fields) {
        StringBuilder query = new StringBuilder(getBaseUrl()).append("&et=").append(kind);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            query.append('&').append(fields[i]).append('=')
                    .append(fields[i + 1] == null ? "" : Uri.encode(String.valueOf(fields[i + 1])));
        }
        RequestConfig config = new RequestConfig();
        config.state = new HttpParameter(ApiConfig.liveReportUrl, query.toString(), 1);
        sendRequest(config);
    }

    public void reportConnect(int service, int protocol, int type, long time, String sessionId, String ip,
                              String uid, int status, String code) {
        report("connect", "sn", service, "p", protocol, "ct", type, "tc", time, "cs", sessionId, "ip", ip,
                "reu", uid, "st", status, "sc", code);
    }

    public void reportConnectResult(String sessionId, String resourceId, int linkType, int status, String code,
                                    String extra) {
        report("connect_result", "cs", sessionId, "s", resourceId, "p", linkType, "st", status, "sc", code, "ex", extra);
    }

    public void reportPlayStart(String sessionId, String resourceId, int state, String uri, int linkType,
                                int mediaType, String receiver, String manufacturer, String modeDesc, String modeName) {
        report("play_start", "cs", sessionId, "s", resourceId, "sta", state, "uri", uri, "p", linkType,
                "mt", mediaType, "reu", receiver, "rem", manufacturer, "mdd", modeDesc, "mdn", modeName);
    }

    public void reportPlayResult(String sessionId, String resourceId, String uri, int linkType, int status,
                                 String code, String extra) {
        report("play_result", "cs", sessionId, "s", resourceId, "uri", uri, "p", linkType, "st", status,
                "sc", code, "ex", extra);
    }

    public void reportCastStatus(String sessionId, String resourceId, int event, String action, int linkType,
                                 int code, String receiver, String manufacturer, String modeDesc, String modeName) {
        report("cast_status", "cs", sessionId, "s", resourceId, "sn", event, "ac", action, "p", linkType,
                "sc", code, "reu", receiver, "rem", manufacturer, "mdd", modeDesc, "mdn", modeName);
    }

    public void reportMirrorFail(String sessionId, String resourceId, String mirrorSession, int linkType,
                                 int status, String code, String extra) {
        report("mirror", "cs", sessionId, "s", resourceId, "ms", mirrorSession, "p", linkType, "st", status,
                "sc", code, "ex", extra);
    }

    public void reportLiveConnect(String sessionId, String query) {
        report("live_connect", "cs", sessionId, "q", query);
    }

    public void reportInteractiveAd(String resourceId) {
        report("interactive_ad", "s", resourceId);
    }

    public void reportAdEvent(int event, int adId, int parentId, String creativeId, int position, int duration,
                              String source) {
        report("ad", "sn", event, "aid", adId, "paid", parentId, "cid", creativeId, "pos", position,
                "dur", duration, "src", source);
    }

    /** A cast record the IM pushed (a receiver's session, its URI and room). */
    public void handleCastInfo(String sessionId, String uri, String roomId, int status, String code,
                               String extra) {
        report("cast_info", "cs", sessionId, "uri", uri, "rid", roomId, "st", status, "sc", code, "ex", extra);
    }

    public void reportRoomId(String sessionId, String uri, String roomId, int status, String code,
                             String extra) {
        report("room_id", "cs", sessionId, "uri", uri, "rid", roomId, "st", status, "sc", code, "ex", extra);
    }

    public void reportAdShow(int adId, int parentId, String creativeId, String position) {
        report("ad_show", "aid", adId, "paid", parentId, "cid", creativeId, "pos", position);
    }

    /** The auth server's answer to the SDK's authentication (200, or the refusal). */
    public void reportAuth(int status, String message) {
        report("auth", "st", status, "msg", message);
    }
}
