/*
 * Requests one interactive ad from the endpoint in ApiConfig. requestAd gathers device and app
 * identifiers into parameters and queues the request through HttpClient. On a reply whose JSON
 * status is 200, it turns the first entry of data into an AdInfo, hands it to the callback and
 * reports it as shown through CastManager. Cancelled, failed, malformed or empty replies end in a
 * log line or in nothing.
 */
package sdk.ad;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.AdInfo;

import app.util.HashUtil;
import sdk.report.ApiConfig;
import sdk.report.CastManager;
import zenleren.device.DeviceInfo;
import sdk.util.AppInfo;
import app.log.upload.ZenlerenLog;
import zenleren.callback.AdCallback;
import net.jalvovia.HttpClient;
import net.jalvovia.HttpParameter;
import net.jalvovia.JobCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdRequester {

    public Context context;

    public AdRequester(Context context) {
        this.context = context;
    }

    public void requestAd(String ads, String tvhid, String tvCreative, final AdCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        // The ad position is fixed at 10, the same value later given to reportAdShow.
        params.put("adpos", "" + 10);
        params.put("bssid", HashUtil.getWifiBssid(this.context));
        params.put("tid", DeviceInfo.getInstance().tid);
        params.put("appid", DeviceInfo.getInstance().appId);
        params.put("tvhid", tvhid);
        params.put("tvCreative", tvCreative);

        // If the IMEI can't be read, imei is left out and the request still goes ahead.
        try {
            params.put("imei", DeviceInfo.getInstance().getImei());
        } catch (Exception e) {
            ZenlerenLog.error("AdController", e);
        }

        params.put("uid", DeviceInfo.getInstance().getUid());
        params.put("hid", DeviceInfo.getInstance().getHid());
        params.put("ads", ads);
        params.put("version", "3.0");
        String jsonParams = AppInfo.buildParams(params);
        HttpParameter httpParameter = new HttpParameter(ApiConfig.interactiveAdUrl, jsonParams, 3);
        httpParameter.request.mode = 1;
        JobCallback job = new JobCallback() {
            @Override
            public void onComplete(HttpParameter httpParameter) {
                HttpParameter.ResultParams result = httpParameter.result;
                // Status 2 is logged as a cancel and status 0 carries the body; any other status
                // is dropped without a log line.
                if (result.status == 2) {
                    ZenlerenLog.warn("AdController", "getInteractiveAd cancel request");
                    return;
                }
                if (result.status == 0) {
                    String strResult = result.body;
                    ZenlerenLog.info("AdController", "getInteractiveAd onRequestResult result:"
                            + strResult);
                    try {
                        JSONObject json = new JSONObject(strResult);
                        int tmp = json.optInt("status");
                        // A missing status reads as 0 through optInt, so such a body is ignored
                        // like any status other than 200.
                        if (tmp == 200) {
                            JSONArray adArray = json.optJSONArray("data");
                            if (adArray != null && adArray.length() > 0) {
                                // Only the first ad is used, so data holding three entries still
                                // yields one AdInfo.
                                JSONObject adData = adArray.optJSONObject(0);
                                AdInfo info = new AdInfo(adData);
                                // With a null callback the ad is neither delivered nor reported as
                                // shown.
                                if (callback != null) {
                                    callback.onAdLoaded(info);
                                    AdInfo tmpInfo = info.t;
                                    // The second id reported is the c of the nested AdInfo in t,
                                    // or 0 when there is none.
                                    int tmp_id = tmpInfo != null ? tmpInfo.c : 0;
                                    CastManager.getInstance().reportAdShow(info.c,
                                            tmp_id,
                                            info.a, "10");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Catches JSON errors and anything thrown by onAdLoaded; in the latter
                        // case reportAdShow is skipped.
                        ZenlerenLog.error("AdController", e);
                    }
                }
            }
        };
        HttpClient.getInstance().enqueue(httpParameter, job);
    }


}
