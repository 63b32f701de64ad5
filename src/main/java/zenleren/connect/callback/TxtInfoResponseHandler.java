/*
 * Handles the HTTP response of a TXT-info request for a service found by code, and turns the
 * outcome into a browser result or error. On success, the response body and the original service's
 * key-1 entry are rebuilt by DeviceUtils2 into a new LelinkServiceInfo, which is reported with
 * code 1. A null rebuild or a failed request reports an error on the original info; a cancelled
 * request is only logged.
 */
package zenleren.connect.callback;

import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import app.log.upload.ZenlerenLog;
import app.upnp.util.DeviceUtils2;
import net.jalvovia.HttpParameter;
import net.jalvovia.JobCallback;

public class TxtInfoResponseHandler implements JobCallback {
    public final ZenlerenBrowser owner;
    public final LelinkServiceInfo serviceInfo;
    public final String code;
    public final String deviceType;

    public TxtInfoResponseHandler(ZenlerenBrowser parser, LelinkServiceInfo zenlerenServiceInfo, String code,  String deviceType) {
        this.owner = parser;
        this.serviceInfo = zenlerenServiceInfo;
        this.code = code;
        this.deviceType = deviceType;
    }

    @Override
    public void onComplete(HttpParameter parameter) {
        if (parameter.result.status == 2) {
            ZenlerenLog.warn("ZenlerenCodeParser", "requestZenlerenTxtInfo cancel");
        } else if (parameter.result.status == 0) {
            String str = parameter.result.body ;
            ZenlerenLog.info("ZenlerenCodeParser", "requestZenlerenTxtInfo response:" + str);
            // The rebuild takes its fields from the info-map entry stored under key 1.
            com.hpplay.sdk.source.browse.info.BrowserInfo code = this.serviceInfo.a.i.get(1);
            // An empty deviceType defaults to "tv".
            LelinkServiceInfo newZenlerenServiceinfo = DeviceUtils2.buildInfoFromZenlerenTxt(code.a, this.serviceInfo.a.a, code.c, this.code,
                    TextUtils.isEmpty(this.deviceType) ? "tv" : this.deviceType, str);
            if (newZenlerenServiceinfo != null) {
                // With no listener attached, a successful rebuild is dropped without notice, while
                // the error paths below call notifyError regardless.
                if(owner.listener != null ){
                    ZenlerenBrowser.notifyResult(owner, 1, newZenlerenServiceinfo);
                }
            } else {
                ZenlerenLog.warn("ZenlerenCodeParser", " server error ");
                ZenlerenBrowser.notifyError(owner, serviceInfo);
            }
        } else {
            ZenlerenLog.warn("ZenlerenCodeParser", "requestZenlerenTxtInfo failed");
            try {
                // The key-1 entry is removed only when the map holds more than one entry and key 4
                // is present, so the key-4 entry remains.
                if (this.serviceInfo.a.i.size() > 1 && this.serviceInfo.a.i.containsKey(4)) {
                    this.serviceInfo.a.i.remove(Integer.valueOf(1));
                }
            } catch (Exception e) {
                ZenlerenLog.error("ZenlerenCodeParser", e);
            }
            ZenlerenBrowser.notifyError(this.owner, this.serviceInfo);
        }
    }
}
