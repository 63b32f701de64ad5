/*
 * Stand-in for the cast SDK's bean com.hpplay.sdk.source.bean.DanmakuBean (the vendor SDK is not
 * served): one bullet comment sent through the passthrough channel (manifest type 6).
 */
package com.hpplay.sdk.source.bean;

import org.json.JSONObject;

public class DanmakuBean {
    /** The comment's text, colour (#RRGGBB), size and time in the media (ms). */
    public String text, color;
    public int size;
    public long time;

    /** The comment as the receiver reads it: JSON with the media's uri and manifest version. */
    public String a(String uri, int manifestVer) {
        JSONObject json = new JSONObject();
        try {
            json.put("manifestVer", manifestVer).put("uri", uri).put("text", text).put("color", color)
                    .put("size", size).put("time", time);
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
