/*
 * Stand-in for the cast SDK's bean com.hpplay.sdk.source.browse.api.LelinkServiceInfo (the
 * vendor SDK is not served): one cast receiver as the device list shows it, plain fields and the
 * getters the app calls.
 */
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String name;
    private String alias;
    private String ip;
    private int port;
    private String uid;
    private boolean online;

    public LelinkServiceInfo() {
    }

    public LelinkServiceInfo(String name, String ip, int port, String uid) {
        this.name = name;
        this.ip = ip;
        this.port = port;
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isOnLine() {
        return online;
    }

    public void setOnLine(boolean online) {
        this.online = online;
    }

    @Override
    public String toString() {
        return "LelinkServiceInfo{name='" + name + "', ip='" + ip + "', port=" + port + ", uid='" + uid + "'}";
    }
}
