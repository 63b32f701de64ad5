package app.cast.service;

import android.text.TextUtils;

import com.hpplay.sdk.source.browse.info.BrowserInfo;

import app.log.upload.ZenlerenLog;
import net.jalvovia.HttpParameter;
import net.jalvovia.JobCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * Handles the DnsTxtInfo reply from the fallback route of ZenlerenService.connect.
 */
public class LocalInfoCallback implements JobCallback {
    public final ZenlerenService service;

    public LocalInfoCallback(ZenlerenService service) {
        this.service = service;
    }

    @Override
    public void onComplete(HttpParameter parameter) {
        HttpParameter.ResultParams result = parameter.result;
        // Only a non-zero status reports an error, and only while the service is open; status 0
        // with an empty body does nothing and the connect attempt stops silently.
        if(result.status == 0) {
            String body = result.body;
            if(!TextUtils.isEmpty(body)) {
                ZenlerenLog.info("NewZenlerenService", "get local info success  " + body);
                try {
                    JSONObject txtInfo = new JSONObject(body);
                    // All three keys are required: if one is missing, getString throws, the error
                    // is logged, and connect is not called again.
                    txtInfo = txtInfo.getJSONObject("zenleRenTxt");
                    String zenlerenPort = txtInfo.getString("lelinkport");
                    String airplay = txtInfo.getString("airplay");
                    String raop = txtInfo.getString("raop");
                    Map<Integer, BrowserInfo> browserInfos = this.service.serviceInfo.a.i;
                    if(browserInfos != null && browserInfos.get(1) != null) {
                        browserInfos.get(1).i.put("airplay", airplay);
                        browserInfos.get(1).i.put("lelinkport", zenlerenPort);
                        browserInfos.get(1).i.put("raop", raop);
                    }

                    // Runs connect again with the new lelinkport; if that port is still below 1,
                    // the same lookup runs again.
                    this.service.connect();
                } catch (Exception e) {
                    ZenlerenLog.error("NewZenlerenService", e);
                }
            }
        } else if (!this.service.closed) {
            ZenlerenLog.info("NewZenlerenService", "get local info failed");
            ZenlerenService.reportError(this.service,0);
        }

    }
}
