/*
 * Decides from each response's status line whether the exchange succeeded, and keeps
 * channel.opened in step with it. The answered flag splits handling into two phases. The first
 * response runs the one-time opening or failure path, and every later one only copies success or
 * failure into channel.opened. On the first success, the channel's session and mirror listeners,
 * when set, are told before the service's onConnect.
 */
package app.zenleren.passthrough;

import android.text.TextUtils;

import app.log.upload.ZenlerenLog;
import zenleren.callback.ServiceCallback;

/**
 * Hears the keep-alive responses of a LAN passthrough session (ProtocolClient.SendThread). The
 * first status 200 opens the session: the channel may send from then on, its reverse connection is let
 * go, and the service hears onConnect. A first exchange that fails tells the service through
 * onDisconnect, and the reverse connection stays closed. Later responses only keep the channel's state current. The LAN session never sets
 * the channel's connected flag, which would route its messages through the cloud relay.
 */
public class ChannelCallback implements ResponseCallback {
    private static final String TAG = "ZenlerenPassthroughChannel";

    public final PassthroughChannel channel;
    public final ServiceCallback callback;
    /** Whether the first response was handled. */
    public boolean answered;

    public ChannelCallback(PassthroughChannel channel, ServiceCallback callback) {
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // the status code of the response's first line
        String[] status = TextUtils.isEmpty(response) ? new String[0] : response.split(" ", 3);
        boolean ok = status.length > 1 && "200".equals(status[1]);
        ZenlerenLog.debug(TAG, "keep alive -> " + ok);
        // After the first response only opened changes, so a failing keep-alive marks the channel
        // closed without telling the service again.
        if (answered) {
            channel.opened = ok;
            return;
        }
        // Set before the callbacks run, so an exception in them cannot make the next response take
        // this path again.
        answered = true;
        if (ok) {
            channel.opened = true;
            if (channel.sessionListener != null) {
                channel.sessionListener.notifyConnected();
            }
            if (channel.mirrorListener != null) {
                channel.mirrorListener.notifyConnected();
            }
            if (callback != null) {
                callback.onConnect(null, 0);
            }
        } else {
            if (callback != null) {
                // The service hears onDisconnect with two fixed codes, and opened is left as it
                // was.
                callback.onDisconnect(null, 212010, 212011);
            }
        }
    }
}
