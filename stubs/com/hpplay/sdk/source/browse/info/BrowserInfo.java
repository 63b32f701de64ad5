/*
 * Stand-in for the cast SDK's bean com.hpplay.sdk.source.browse.info.BrowserInfo (obfuscated in
 * the tree as com.hpplay.sdk.source.browse.b.b_2; the vendor SDK is not served): how one receiver
 * was found and how to reach it over one link type.
 */
package com.hpplay.sdk.source.browse.info;

import java.util.HashMap;
import java.util.Map;

public class BrowserInfo {
    /** uid (the receiver's IM uid for the cloud link) */
    public String a;
    /** name */
    public String b;
    /** ip */
    public String c;
    /** link type: 1 LAN (vv 2 = type 5), 3 DLNA, 4 cloud */
    public int d_4;
    /** how it was created (browse, code, NFC ...) */
    public int e;
    /** port */
    public int f;
    public boolean g;
    public boolean h;
    /** extras: vv, lelinkport, airplay, remote, htv, dlna_location, ssdp_packet_data ... */
    public Map<String, String> i = new HashMap<>();

    public BrowserInfo(int linkType, int createType) {
        this.d_4 = linkType;
        this.e = createType;
    }

    @Override
    public String toString() {
        return "BrowserInfo{type=" + d_4 + ", name=" + b + ", ip=" + c + ", port=" + f + ", extras=" + i + "}";
    }
}
