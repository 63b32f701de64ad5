/*
 * Stand-in for the cast SDK's bean com.hpplay.sdk.source.bean.DanmakuBean (the vendor SDK is not
 * served): one bullet comment sent to the receiver as passthrough type 6.
 */
package com.hpplay.sdk.source.bean;

import org.json.JSONObject;

public class DanmakuBean {
    /** The comment text, its colour (ARGB) and its time in the media (ms). */
    public String a;
    public int b;
    public long c;

    /** The JSON body of the type 6 message. */
    public String a(String uri, int manifestVer) {
        JSONObject json = new JSONObject();
        try {
            json.put("manifestVer", manifestVer).put("uri", uri).put("text", a).put("color", b).put("time", c);
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
