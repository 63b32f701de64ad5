package zenleren.callback;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * The result of connecting to a cast receiver.
 */
public interface ServiceCallback {
    /**
     * The connection failed or was lost: code 212010 (connect failed; extra 212011 fail, 212012
     * waiting for the receiver, 212013 rejected, 212014 timeout, 212015 blacklisted, 212018 HTTP
     * 403) or 212000 (lost; extra 212001 offline).
     */
    void onDisconnect(LelinkServiceInfo serviceInfo, int code, int extra);

    /** The receiver is connected, over the link type given as code. */
    void onConnect(LelinkServiceInfo serviceInfo, int code);
}
