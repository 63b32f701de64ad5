/*
 * Counts monitor report answers: every answer raises sent, and any answer without a 200 status
 * also raises failed and is logged.
 */
package sdk.report;

import app.log.upload.ZenlerenLog;
import net.jalvovia.HttpParameter;

/**
 * Third-party monitor reports: what the monitor address answered for each request.
 */
public class MonitorReporter {
    public int sent;
    public int failed;

    public void onResult(HttpParameter param) {
        sent++;
        // No result at all counts as a failure too, and is logged with status -1.
        if (param.result == null || param.result.status != 200) {
            failed++;
            ZenlerenLog.warn("ThirdPartyDataReport", "monitor report failed: " + (param.result != null ? param.result.status : -1));
        }
    }
}
