/*
 * Stand-in for the cast SDK's bean com.hpplay.sdk.source.bean.DanmakuPropertyBean (the vendor SDK
 * is not served): how the receiver shows bullet comments, sent as passthrough type 5.
 */
package com.hpplay.sdk.source.bean;

import org.json.JSONObject;

public class DanmakuPropertyBean {
    /** Shown or hidden, speed and text size. */
    public boolean a = true;
    public int b;
    public int c;

    /** The JSON body of the type 5 message. */
    public String a(int manifestVer) {
        JSONObject json = new JSONObject();
        try {
            json.put("manifestVer", manifestVer).put("switch", a).put("speed", b).put("size", c);
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
