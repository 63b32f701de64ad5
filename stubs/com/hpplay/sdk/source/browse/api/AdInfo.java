/*
 * Stand-in for the cast SDK's bean com.hpplay.sdk.source.browse.api.AdInfo (the vendor SDK is not
 * served): one cast ad as the ad server describes it.
 */
package com.hpplay.sdk.source.browse.api;

import org.json.JSONObject;

public class AdInfo {
    /** source id */
    public String a;
    /** ad id */
    public int c;
    /** the ad it belongs to */
    public AdInfo t;

    public AdInfo() {
    }

    public AdInfo(JSONObject json) {
        a = json.optString("sourceId");
        c = json.optInt("id");
        JSONObject parent = json.optJSONObject("parent");
        t = parent != null ? new AdInfo(parent) : null;
    }
}
