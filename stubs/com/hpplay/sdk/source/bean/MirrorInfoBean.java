/*
 * Stand-in for the cast SDK's bean com.hpplay.sdk.source.bean.MirrorInfoBean (the vendor SDK is
 * not served): the settings of a mirror session (mirroring stays off here).
 */
package com.hpplay.sdk.source.bean;

public class MirrorInfoBean {
    public String d, e, f, m, n;
    public int g, l;
    public boolean h, i, j, k, p;
}
