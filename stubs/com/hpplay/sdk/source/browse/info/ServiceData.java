/*
 * Stand-in for the data of the cast SDK's com.hpplay.sdk.source.browse.api.LelinkServiceInfo
 * (obfuscated in the tree as com.hpplay.sdk.source.browse.b.d_2): one receiver with its browse
 * infos by link type.
 */
package com.hpplay.sdk.source.browse.info;

import java.util.HashMap;
import java.util.Map;

public class ServiceData {
    /** name */
    public String a;
    /** alias */
    public String b;
    /** ip */
    public String c;
    /** port */
    public int d_4;
    /** uid */
    public String e;
    /** online / connected */
    public boolean f;
    /** pin code */
    public String g;
    /** type label */
    public String h;
    /** browse infos by link type */
    public Map<Integer, BrowserInfo> i = new HashMap<>();

    /** Adds (or replaces) the browse info of a link type. */
    public void b(int linkType, BrowserInfo info) {
        i.put(linkType, info);
    }
}
