/*
 * Connects to a receiver directly over a TCP port read from the browse entry's "airplay" extra.
 * connect opens ProtocolClient to deviceIp and that port, then sends a GET /server-info request
 * built with HeaderBuilder. connectListener treats "success" or any text containing "200" as
 * success: it creates a ZenlerenPlayerController and reports connection type 1. Liveness is then
 * watched in one of two ways, chosen by the "channel" extra: a ServiceCheckThread polling
 * ServiceChecker.isOnline, or FeedbackHandler sending POST /feedback heartbeats on the main
 * looper. Both update failureCount and connected, and both end in disconnect, which stops the
 * thread, clears the handler and closes the connector.
 */
package app.cast.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import app.device.util.ServiceChecker;
import zenleren.device.DeviceInfo;
import app.zenleren.passthrough.HeaderBuilder;
import app.zenleren.passthrough.ProtocolClient;
import app.zenleren.passthrough.ResponseCallback;
import app.log.upload.ZenlerenLog;
import app.player.control.BaseZenlerenPlayer;
import app.player.control.ZenlerenPlayerController;
import app.prefs.AppPrefs;
import device.util.DeviceUtil;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class ZenlerenConnectService extends ZenlerenBaseService {
    public BaseZenlerenPlayer session;
    public ConnectListener connectCallback;
    /**
     * Set true by a successful handshake and by each OK heartbeat or online check. Cleared by
     * failures, onConnectFailed and pause.
     */
    public boolean connected;
    public BrowserInfo browseInfo;
    public String channel;
    public String deviceIp;
    public FeedbackHandler handler;
    /**
     * Stays 0 unless the "airplay" extra parses as an integer. connect fails when it is below 1.
     */
    public int airplayPort = 0;
    public ProtocolClient connector = new ProtocolClient();
    /**
     * volatile because ServiceCheckThread reads it in its loop while disconnect clears it from
     * another thread.
     */
    public volatile boolean running;
    public ServiceCheckThread checkThread;
    /**
     * Runs through handler, so it relies on connect having created handler before the response
     * arrives. It does nothing once closed is set, or once disconnect has cleared listener.
     */
    public ResponseCallback connectListener = new ResponseCallback() {
        @Override
        public void onResponse(final String result) {
            if (closed) {
                return;
            }
            try {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // Example: "success" or "HTTP/1.1 200 OK" connects, while null, "" or
                            // a "403" response calls onConnectFailed.
                            if (TextUtils.equals(result, "success") || (!TextUtils.isEmpty(result) && result.contains("200"))) {
                                connected = true;
                                session = new ZenlerenPlayerController();
                                ZenlerenLog.info("ZenlerenServiceConnect", "ZenlerenSessionid:" + sessionId);
                                session.sessionId = sessionId;
                                session.init(context, browseInfo, serviceInfo);
                                onConnected(1, 0);
                                ZenlerenLog.debug("ZenlerenServiceConnect", "connect result over  success");
                                // Example: channel "5.0.1" or "3.2" uses the checker thread. Any
                                // other channel, or none, starts heartbeat message 10 after 1 s.
                                if (!TextUtils.isEmpty(channel) && (channel.contains("5.0") || channel.contains("3."))) {
                                    // Only one checker thread is made per instance. A later
                                    // success does not start another.
                                    if (checkThread == null) {
                                        checkThread = new ServiceCheckThread();
                                        running = true;
                                        checkThread.start();
                                    }
                                } else {
                                    if (handler != null) {
                                        handler.sendEmptyMessageDelayed(10, 1000);
                                    }
                                }
                            } else {
                                onConnectFailed();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                ZenlerenLog.error("ZenlerenServiceConnect", e);
            }
        }
    };

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public LelinkServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    @Override
    public BaseZenlerenPlayer getClient() {
        return session;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void connect() {
        super.connect();
        // Only the browse entry under key 1 is used. Without it, connect returns after
        // super.connect and fires no callback.
        browseInfo = serviceInfo.a.i.get(1);
        if (browseInfo != null) {
            channel = browseInfo.i.get("channel");
            deviceIp = browseInfo.c;
            try {
                // Integer.valueOf throws on a null or non-numeric extra. The error is logged and
                // airplayPort keeps its old value.
                airplayPort = Integer.valueOf(browseInfo.i.get("airplay"));
            } catch (Exception e) {
                ZenlerenLog.error("ZenlerenServiceConnect", e);
            }
            if (handler == null) {
                handler = new FeedbackHandler(context, this);
            }
            // Together these mean port >= 1. Anything lower reports failure without opening a
            // socket.
            if (airplayPort != 0 && airplayPort >= 1) {
                connector.connect(deviceIp, airplayPort, new ProtocolClient.ConnectCallback() {
                    @Override
                    public void onConnectResult(final String result) {
                        if (closed) {
                            return;
                        }
                        // Any result other than exactly "success" goes to onConnectFailed.
                        if (TextUtils.equals(result, "success")) {
                            String deviceId = "";
                            try {
                                deviceId = DeviceInfo.getInstance().getDeviceId();
                            } catch (Exception e) {
                                ZenlerenLog.error("ZenlerenServiceConnect", e);
                            }
                            String sender = "";
                            try {
                                sender = AppPrefs.getInstance().prefs.getString("key_username", null);
                                if (TextUtils.isEmpty(sender)) {
                                    sender = URLEncoder.encode(DeviceUtil.getBluetoothName());
                                } else {
                                    sender = URLEncoder.encode(sender);
                                }
                            } catch (Exception e) {
                                ZenlerenLog.error("ZenlerenServiceConnect", e);
                            }
                            HeaderBuilder builder = new HeaderBuilder();
                            // headers grows by appending, so the request line must come before the
                            // standard headers and fields. The version line is appended as its own
                            // CRLF-ended line.
                            builder.headers = builder.headers + "GET /server-info HTTP/1.1\r\n";
                            builder.addStandardHeaders();
                            builder.setMac(DeviceInfo.getInstance().getMacAddress());
                            builder.setFlags("0");
                            builder.setUserName(sender);
                            builder.setAppId(DeviceInfo.getInstance().appId);
                            builder.setMode("1");
                            builder.versionLine = builder.versionLine + "3.30.11";
                            builder.headers = builder.headers + builder.versionLine + "\r\n";
                            builder.setDeviceId(deviceId);
                            builder.setUid(DeviceInfo.getInstance().getUid());
                            builder.setFeatures("HappyCast3,1");
                            builder.setSessionId(sessionId);
                            byte[] data = builder.buildBytes(true);
                            ZenlerenLog.info("ZenlerenServiceConnect", "--->" + data);
                            // The server-info response is handled by connectListener.
                            connector.send(connectListener, new byte[][]{data});
                        } else {
                            onConnectFailed();
                        }
                    }
                });
            } else {
                ZenlerenLog.debug("ZenlerenServiceConnect", "connect airplay port is unuse");
                onConnectFailed();
            }
        }
    }

    @Override
    public void pause() {
        // Clears connected before disconnect, so isConnected reads false afterwards.
        connected = false;
        disconnect();
    }

    @Override
    public synchronized void disconnect() {
        super.disconnect();
        ZenlerenLog.info("ZenlerenServiceConnect", "stopTask service");
        // running false lets the checker loop exit at its next check. The interrupt ends a sleep
        // in progress early.
        running = false;
        if (checkThread != null) {
            checkThread.interrupt();
        }
        if (handler != null) {
            // Removes pending heartbeats. With handler null, the feedback callback and
            // connectListener stop scheduling new ones.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (session != null) {
            session.release();
            session = null;
        }
        serviceInfo = null;
        browseInfo = null;
        listener = null;
        // connector is nulled here, so any later connect call on this instance would throw.
        if (connector != null) {
            connector.close();
            connector = null;
        }
    }

    /**
     * If the device also has browse entries under key 3 or 4, only connectCallback hears 212011.
     * Otherwise the device is marked with a.f false and listener gets 212010/212011. serviceInfo
     * must still be set, since it is dereferenced.
     */
    public final void onConnectFailed() {
        reportFailure();
        BrowserInfo info = serviceInfo.a.i.get(3);
        BrowserInfo im = serviceInfo.a.i.get(4);
        if (im != null || info != null) {
            if (connectCallback != null) {
                connectCallback.onConnectFailed(212011);
            }
        } else {
            serviceInfo.a.f = false;
            if (listener != null) {
                listener.onDisconnect(serviceInfo, 212010, 212011);
            }
        }
        connected = false;
    }

    /**
     * Treats every message it receives as a request to send one heartbeat. It holds the service
     * weakly but also uses outer fields such as sessionId, handler and failureCount directly.
     */
    public class FeedbackHandler extends Handler {
        public WeakReference<ZenlerenConnectService> serviceRef;

        public FeedbackHandler(Context context, ZenlerenConnectService services) {
            super(context.getMainLooper());
            serviceRef = new WeakReference<>(services);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ZenlerenConnectService services = serviceRef.get();
            if (services != null) {
                // After disconnect, connector is null, so a message still queued sends nothing.
                if (services.connector != null) {
                    HeaderBuilder builder = new HeaderBuilder();
                    builder.headers = builder.headers + "POST /feedback HTTP/1.1\r\n";
                    builder.addStandardHeaders();
                    builder.setFeatures("HappyCast3,1");
                    // Uses getMac with an "0x" prefix here, while the server-info request uses
                    // getMacAddress.
                    builder.setMac("0x" + DeviceInfo.getInstance().getMac());
                    builder.setSessionId(sessionId);
                    builder.setFlags("0");
                    byte[] data = builder.buildBytes(true);
                    services.connector.send(new ResponseCallback() {
                        @Override
                        public void onResponse(String resp) {
                            try {
                                if (closed) {
                                    return;
                                }
                                ZenlerenLog.debug("ZenlerenServiceConnect", "feedback call back :" + resp);
                                // An OK response reschedules the next heartbeat 10 s later. Each
                                // failure retries after 5 s, and the sixth failure (count > 5)
                                // marks the device offline and disconnects. failureCount is reset
                                // here on success.
                                if (resp.contains("200")) {
                                    failureCount = 0;
                                    connected = true;
                                    if (handler != null) {
                                        handler.removeMessages(10);
                                        handler.sendEmptyMessageDelayed(10, 10000);
                                    }
                                } else {
                                    // Example: failures 1 to 5 each retry after 5 s, and the sixth
                                    // ends the connection. If serviceInfo is already null at that
                                    // point, retries keep going every 5 s.
                                    int fail = ++failureCount;
                                    connected = false;
                                    if (fail > 5) {
                                        if (serviceInfo != null) {
                                            serviceInfo.a.f = false;
                                            listener.onDisconnect(serviceInfo, 212000, 212001);
                                            if (handler != null) {
                                                handler.removeMessages(10);
                                            }
                                            disconnect();
                                            return;
                                        }
                                    }
                                    if (handler != null) {
                                        handler.sendEmptyMessageDelayed(10, 5000);
                                    }
                                }
                            } catch (Exception e) {
                                ZenlerenLog.error("ZenlerenServiceConnect", e);
                            }
                        }
                    }, new byte[][]{data});
                }
            }
        }
    }

    public class ServiceCheckThread extends Thread {
        public ServiceChecker checker;

        public ServiceCheckThread() {
            setName("serviceCheckZenleren");
            checker = new ServiceChecker();
        }

        @Override
        public void run() {
            super.run();
            // The loop ends only when running is false.
            while (true) {
                if (!running) {
                    break;
                }
                // Read once so the online check uses a single snapshot, even if disconnect clears
                // the field meanwhile.
                LelinkServiceInfo info = serviceInfo;
                if (info != null) {
                    try {
                        if (ServiceChecker.isOnline(info.a.a, deviceIp, airplayPort)) {
                            // The sleep is checkInterval seconds, then the interval grows by one.
                            // Example after a failure: sleeps of 5, 6, … 26 s, then 26 > 25 resets
                            // it to 10, and the next sleep is 11 s.
                            sleepMs = checkInterval * 1000;
                            if (checkInterval > 25) {
                                checkInterval = 10;
                            }
                            checkInterval++;
                            failureCount = 0;
                            connected = true;
                            ZenlerenLog.debug("ZenlerenServiceConnect", "state is online");
                        } else {
                            checkInterval = 5;
                            sleepMs = checkInterval * 1000;
                            int fail = ++failureCount;
                            // The device is declared offline after 16 consecutive failed checks. Each failure
                            // resets the interval to 5 s.
                            if (fail > 15) {
                                if (listener != null) {
                                    ZenlerenLog.debug("ZenlerenServiceConnect", "Zenleren state is offline");
                                    serviceInfo.a.f = false;
                                    listener.onDisconnect(serviceInfo, 212000, 212001);
                                }
                                connected = false;
                                // Called from this thread, disconnect sets running false and
                                // interrupts this thread. The following sleep returns at once, and
                                // the loop then exits.
                                disconnect();
                            }
                        }
                    } catch (Exception e) {
                        ZenlerenLog.error("ZenlerenServiceConnect", e);
                    }
                    try {
                        Thread.sleep(sleepMs);
                    } catch (InterruptedException e) {
                        ZenlerenLog.error("ZenlerenServiceConnect", e);
                    }
                }
            }
            // Drops the checker once the loop has ended.
            checker = null;
        }
    }
}
