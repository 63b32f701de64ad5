/*
 * Resolves a pin-code or URL connect off the caller's thread. The manager owns one handler and
 * keeps the handler's service listener in step with its own. Each connect first checks the
 * authorisation stored in DeviceInfo, then rebuilds the receiver from the URL's query, and reports
 * one status to both listeners unless the request was cancelled.
 */
package zenleren.connect.callback;

import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import app.log.upload.ZenlerenLog;
import app.upnp.util.DeviceUtils2;
import zenleren.control.DeviceListener;
import zenleren.control.ServiceListener;
import zenleren.device.DeviceInfo;

/**
 * Pin-code and URL connect: turns a receiver's pin or URL into the receiver, told to the device
 * listener (1 with the receiver, 0 when the URL names none, 3 when the SDK is not authorised) and
 * to the service listener. The receiver's parameters come in the URL's query, as with the NFC
 * redirect URL; a connect needs the authorisation the SDK's auth server gives.
 */
public class ChannelManager {
    public final ChannelHandler handler;
    public ServiceListener serviceListener;

    public ChannelManager(ServiceListener serviceListener) {
        this.serviceListener = serviceListener;
        // The handler is created after serviceListener is set because its constructor copies the
        // manager's listener.
        this.handler = new ChannelHandler(this);
    }

    public void setServiceListener(ServiceListener listener) {
        this.serviceListener = listener;
        // The handler keeps its own copy of the listener, so both copies must be updated here or
        // the handler would keep calling the old one.
        this.handler.serviceListener = listener;
    }

    /** Runs the connects of one manager, each on its own thread. */
    public static class ChannelHandler {
        public final ChannelManager manager;
        public DeviceListener deviceListener;
        public ServiceListener serviceListener;

        public ChannelHandler(ChannelManager manager) {
            this.manager = manager;
            this.serviceListener = manager.serviceListener;
        }

        public void setDeviceListener(DeviceListener listener) {
            this.deviceListener = listener;
        }

        public void setServiceListener(ServiceListener listener) {
            this.serviceListener = listener;
        }

        public void connect(final ConnectParams params) {
            // Every connect gets a fresh thread, so both listeners are called on that thread and
            // never on the caller's.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    resolve(params);
                }
            }, "ChannelManager").start();
        }

        final void resolve(ConnectParams params) {
            int status;
            LelinkServiceInfo info = null;
            DeviceInfo deviceInfo = DeviceInfo.getInstance();
            // An empty token or session alone is enough to skip parsing and report 3, with a null
            // receiver.
            if (TextUtils.isEmpty(deviceInfo.authToken) || TextUtils.isEmpty(deviceInfo.authSession)) {
                ZenlerenLog.warn("ChannelManager", "connect " + params.url + ": not authorised");
                status = 3;
            } else {
                // The loop always runs at least once, even when retryCount is 0 or negative. It
                // stops at the first receiver built or once the request is cancelled, and a parse
                // that throws is logged before the next try.
                for (int i = 0; i < Math.max(1, params.retryCount) && info == null && !params.cancelled; i++) {
                    try {
                        info = DeviceUtils2.buildInfoFromMap(DeviceUtils2.parseQuery(params.url).params);
                    } catch (Exception e) {
                        ZenlerenLog.error("ChannelManager", e);
                    }
                }
                status = info != null ? 1 : 0;
            }
            // A cancelled request gets no callback at all, not even for status 3.
            if (params.cancelled) {
                return;
            }
            // The device listener is told before the service listener, and either may be null.
            if (deviceListener != null) {
                deviceListener.onDeviceChanged(status, info);
            }
            if (serviceListener != null) {
                serviceListener.onServiceResolved(status, info);
            }
        }
    }
}
