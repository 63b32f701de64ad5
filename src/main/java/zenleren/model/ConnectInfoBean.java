/*
 * Reads connection details from a JSON object into model, manifest version, session mode and
 * manufacturer.
 */
package zenleren.model;

import app.log.upload.ZenlerenLog;

import org.json.JSONObject;

public class ConnectInfoBean {
    public String model;
    public int manifestVersion;
    public String manufacturer;
    public String sessionMode;

    /**
     * Missing keys give 0 or an empty string; a null object throws inside the try, is logged, and
     * leaves the fields null and 0.
     */
    public ConnectInfoBean(JSONObject info) {
        try {
            manifestVersion = info.optInt("manifestVer");
            model = info.optString("model");
            sessionMode = info.optString("sm");
            manufacturer = info.optString("mf");
            info.optInt("plat");
            info.optString("appID");
        } catch (Exception e) {
            ZenlerenLog.error("ConnectInfoBean", e);
        }
    }
}
