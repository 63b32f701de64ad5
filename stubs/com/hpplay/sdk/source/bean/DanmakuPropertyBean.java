/*
 * Stand-in for the cast SDK's bean com.hpplay.sdk.source.bean.DanmakuPropertyBean (the vendor SDK
 * is not served): how the receiver shows bullet comments, sent through the passthrough channel
 * (manifest type 5).
 */
package com.hpplay.sdk.source.bean;

import org.json.JSONObject;

public class DanmakuPropertyBean {
    public boolean enabled = true;
    /** Speed and text size steps, and opacity in percent. */
    public int speed, size, alpha = 100;

    /** The properties as the receiver reads them: JSON with the manifest version. */
    public String a(int manifestVer) {
        JSONObject json = new JSONObject();
        try {
            json.put("manifestVer", manifestVer).put("enabled", enabled).put("speed", speed)
                    .put("size", size).put("alpha", alpha);
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
