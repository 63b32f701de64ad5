/*
 * Stand-in for the cast SDK's bean com.hpplay.sdk.source.bean.PlayerInfoBean (the vendor SDK is
 * not served): the sender's player description passed through to the receiver.
 */
package com.hpplay.sdk.source.bean;

import org.json.JSONObject;

public class PlayerInfoBean {
    public int a, e;
    public String b, c, d_4, h;

    public JSONObject a() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", a).put("name", b).put("version", c).put("resourceId", d_4).put("mode", e).put("extra", h);
        } catch (Exception ignored) {
        }
        return json;
    }
}
