/*
 * Stand-in for the cast SDK's bean com.hpplay.sdk.source.bean.MediaAssetBean (the vendor SDK is
 * not served): title and artist of the media being cast.
 */
package com.hpplay.sdk.source.bean;

import org.json.JSONObject;

public class MediaAssetBean {
    public String b, e, g, h;

    public JSONObject a() {
        JSONObject json = new JSONObject();
        try {
            json.put("uri", b).put("title", e).put("artist", g).put("album", h);
        } catch (Exception ignored) {
        }
        return json;
    }
}
