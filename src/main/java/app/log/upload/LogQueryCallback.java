/*
 * Handles the reply to a log query. When the request succeeds it parses the JSON body and, if the
 * server asks for it, reports a log-query event through the SdkManager behind the listener.
 */
package app.log.upload;

import zenleren.callback.AdTag;
import sdk.report.ApiConfig;
import app.manager.SdkManager;
import net.jalvovia.HttpParameter;
import net.jalvovia.JobCallback;

import org.json.JSONObject;

public class LogQueryCallback implements JobCallback {

    public final AdTag listener;

    public LogQueryCallback(LogDispatcher dispatcher, AdTag listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(HttpParameter parameter) {
        // Status 0 means the request succeeded. Any other status only writes a log line, and only
        // when a listener is set.
        if (parameter.result.status == 0) {
            String result = parameter.result.body;
            if (this.listener != null) {
                SdkManager manager = (SdkManager) this.listener;
                try {
                    ZenlerenLog.info("ZenlerenSdkManager", "log query result = " + result);
                    JSONObject obj = new JSONObject(result);
                    int code = obj.optInt("code");
                    obj.optString("msg");
                    // optInt yields 0 for a missing key, so a reply without report_err means no
                    // report is requested, and a reply without eid reports id 0.
                    int reportErr = obj.optInt("report_err");
                    int eid = obj.optInt("eid");
                    // 查询成功且要求上报时上报事件
                    if (code == 200 && reportErr != 0) {
                        // The eid is sent as its decimal string, built by concatenating it with an
                        // empty string.
                        ZenlerenLog.reportEvent(manager.config.context, ApiConfig.EVENT_LOG_QUERY, "" + eid, null, "", "", null);
                    }
                } catch (Exception e) {
                    ZenlerenLog.warn("ZenlerenSdkManager", e);
                }
            }
        } else {
            if (this.listener != null) {
                ZenlerenLog.info("ZenlerenSdkManager", "uploadLogQuery error");
            }
        }
    }
}
