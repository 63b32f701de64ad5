package sdk.report;

import com.sample.xbvideo.R;

import sdk.util.AppInfo;

/**
 * The cast SDK's server addresses. They are settings: the base is the string resource
 * cast_server_url (or the conference server URL set through option 1048593), and each address is
 * a path under it.
 */
public class ApiConfig {
    public static String conferenceServerUrl;
    public static String imUrl;
    public static String imRoot;
    public static String imServer;
    public static String roomIdUrl;
    public static String mirrorStartUrl;
    public static String liveReportUrl;
    public static String monitorUrl;
    public static String interactiveAdUrl;
    public static String uploadUrl;
    public static String REPORT_URL;
    public static String EVENT_LOG_QUERY;
    public static String authUrl;

    static {
        conferenceServerUrl = AppInfo.getContext() != null
                ? AppInfo.getContext().getString(R.string.cast_server_url) : "http://127.0.0.1";
        updateUrls();
    }

    /** Derives every address from conferenceServerUrl. */
    public static void updateUrls() {
        String base = conferenceServerUrl;
        imRoot = base + "/im";
        imUrl = imRoot + "/api";
        // The IM server is handed out by the cloud after authentication (ImServiceManager).
        imServer = null;
        roomIdUrl = base + "/mirror/roomid";
        mirrorStartUrl = base + "/mirror/start";
        liveReportUrl = base + "/report/live";
        monitorUrl = base + "/report/monitor";
        interactiveAdUrl = base + "/ad/interactive";
        uploadUrl = base + "/log/upload";
        REPORT_URL = base + "/log/report";
        EVENT_LOG_QUERY = base + "/log/query";
        authUrl = base + "/sdk/auth";
    }
}
