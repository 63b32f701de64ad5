/*
 * Stand-in for the cast SDK's bean com.hpplay.sdk.source.api.LelinkPlayerInfo (the vendor SDK is
 * not served): what to cast, to which receiver, with its options.
 */
package com.hpplay.sdk.source.api;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;

import com.hpplay.sdk.source.bean.MediaAssetBean;
import com.hpplay.sdk.source.bean.PlayerInfoBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LelinkPlayerInfo {
    /** target receiver */
    public LelinkServiceInfo a;
    /** media URL */
    public String c;
    /** local path */
    public String d_4;
    /** start position, seconds */
    public int e;
    /** type: 101 audio, 102 video, 103 photo, 2 mirror */
    public int f;
    /** mirror settings */
    public int g, h, i;
    /** extra header */
    public String l;
    public MediaAssetBean m;
    public int n = -1;
    /** third-party monitor URLs */
    public SparseArray<String> o;
    public PlayerInfoBean q;
    /** local content Uri */
    public Uri w;
    public List<LelinkServiceInfo> A;
    /** screen-capture permission data */
    public Intent B;
    private final Map<Integer, Object> options = new HashMap<>();

    /** An option; the boolean ones read FALSE until set. */
    public Object s(int key) {
        if (options.containsKey(key)) {
            return options.get(key);
        }
        return key == 1048600 || key == 1048610 || key == 1048624 || key == 1048625 || key == 1048673
                ? Boolean.FALSE : null;
    }

    public void setOption(int key, Object value) {
        options.put(key, value);
    }
}
