package net.jalvovia;

import android.preference.PreferenceManager;

import d.l.d.a.publiccast.PublicCastClient;
import device.util.LogUtil;
import sdk.report.ApiConfig;
import sdk.util.AppInfo;
import zenleren.device.DeviceInfo;

import org.json.JSONObject;

/**
 * Asks the cloud which IM server this session should use. The answer
 * {"code":200,"server":"host:port"} is saved as the preference "ImServer" ("uid@host:port"), whose
 * change makes PublicCastClient connect; any other answer is handed to the client's connect
 * listener as a failed connection.
 */
public class ImServiceManager {
    private static final String TAG = "ImServiceManager";
    private static ImServiceManager instance;

    public static synchronized ImServiceManager getInstance() {
        if (instance == null) {
            instance = new ImServiceManager();
        }
        return instance;
    }

    public void requestImServer() {
        final DeviceInfo info = DeviceInfo.getInstance();
        JSONObject body = new JSONObject();
        try {
            body.put("uid", info.getUid()).put("appid", info.appId).put("token", info.token);
        } catch (Exception e) {
            LogUtil.logThrowable(TAG, e);
        }
        HttpParameter parameter = new HttpParameter(ApiConfig.imRoot + "/GetServer", body.toString(), 1);
        parameter.request.mode = 1;
        HttpClient.getInstance().enqueue(parameter, param -> {
            String server = null;
            try {
                JSONObject answer = new JSONObject(param.result.body);
                if (answer.optInt("code") == 200) {
                    server = answer.optString("server", null);
                }
            } catch (Exception e) {
                LogUtil.logInfo(TAG, "no IM server: " + param.result.body);
            }
            if (server != null && !server.isEmpty()) {
                PreferenceManager.getDefaultSharedPreferences(AppInfo.getContext()).edit()
                        .putString("ImServer", info.getUid() + "@" + server).apply();
                return;
            }
            PublicCastClient client = PublicCastClient.instance;
            if (client != null && client.playStateListener != null) {
                client.playStateListener.onMessage(ImClient.MSG_STATE, "failed no IM server");
            }
        });
    }
}
