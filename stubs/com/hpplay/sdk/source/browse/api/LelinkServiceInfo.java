/*
 * Stand-in for the cast SDK's bean com.hpplay.sdk.source.browse.api.LelinkServiceInfo (the
 * vendor SDK is not served): one cast receiver as the device list shows it, plain fields and the
 * getters the app calls.
 */
package com.hpplay.sdk.source.browse.api;

import com.hpplay.sdk.source.browse.info.BrowserInfo;
import com.hpplay.sdk.source.browse.info.ServiceData;

public class LelinkServiceInfo {
    /** the receiver's data; the getters below read and write it */
    public ServiceData a = new ServiceData();

    public LelinkServiceInfo() {
    }

    public LelinkServiceInfo(int createType, BrowserInfo browserInfo) {
        a.a = browserInfo.b;
        a.c = browserInfo.c;
        a.d_4 = browserInfo.f;
        a.e = browserInfo.a;
        b(browserInfo.d_4, browserInfo);
    }

    /** Adds the way to reach the receiver over one link type. */
    public void b(int linkType, BrowserInfo browserInfo) {
        a.i.put(linkType, browserInfo);
    }

    public LelinkServiceInfo(String name, String ip, int port, String uid) {
        a.a = name;
        a.c = ip;
        a.d_4 = port;
        a.e = uid;
    }

    public String getName() {
        return a.a;
    }

    public void setName(String name) {
        a.a = name;
    }

    public String getAlias() {
        return a.b;
    }

    public void setAlias(String alias) {
        a.b = alias;
    }

    public String getIp() {
        return a.c;
    }

    public void setIp(String ip) {
        a.c = ip;
    }

    public int getPort() {
        return a.d_4;
    }

    public void setPort(int port) {
        a.d_4 = port;
    }

    public String getUid() {
        return a.e;
    }

    public void setUid(String uid) {
        a.e = uid;
    }

    public boolean isOnLine() {
        return a.f;
    }

    public void setOnLine(boolean online) {
        a.f = online;
    }

    @Override
    public String toString() {
        return "LelinkServiceInfo{name='" + a.a + "', ip='" + a.c + "', port=" + a.d_4 + ", uid='" + a.e + "', infos=" + a.i + "}";
    }
}
