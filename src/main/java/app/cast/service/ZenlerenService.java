/*
 * Casts to one receiver through a two-step handshake and then watches that receiver. connect reads
 * the IP and port from browser entry 1 and opens the protocol socket. When no usable port is
 * known, it first fetches the receiver's port list over HTTP. Otherwise it sends the connect
 * request, and responseCallback handles the reply on the main-thread handler. A good reply creates
 * the player and starts StateCheckThread, and 200 ms later it opens the passthrough event channel.
 * Failures from any step go to reportError, and disconnect tears the state down and nulls
 * serviceInfo, listener and handler, which the later callbacks test.
 */
package app.cast.service;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import app.util.HashUtil;
import app.prefs.AppPrefs;
import zenleren.device.DeviceInfo;
import sdk.util.AppInfo;
import app.device.util.ServiceChecker;
import app.log.upload.ZenlerenLog;
import app.player.control.BaseZenlerenPlayer;
import app.player.control.NewZenlerenPlayerControl;
import app.zenleren.passthrough.ChannelCallback;
import app.zenleren.passthrough.ControlConnection;
import app.zenleren.passthrough.PassthroughChannel;
import app.zenleren.passthrough.PassthroughRequestBuilder;
import app.zenleren.passthrough.ProtocolClient;
import app.zenleren.passthrough.ResponseCallback;
import app.zenleren.passthrough.ResponseHandler;
import app.zenleren.passthrough.protocol.ProtocolRequest;
import zenleren.callback.ServiceCallback;
import device.util.DeviceUtil;
import net.jalvovia.HttpClient;
import net.jalvovia.HttpParameter;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Cast service for one receiver, reached through browser entry 1 of the service info. Connection
 * is a two-step handshake: open the protocol socket, then POST /zenleren-connect; only a reply of
 * "success" or one containing "200" marks it connected and starts the player and the state check
 * thread.
 */
public class ZenlerenService extends ZenlerenBaseService {
    /**
     * Browser entry 1 as cached by connect: its c field gives the IP and its i map holds the port
     * strings. disconnect nulls it.
     */
    public BrowserInfo browseInfo;

    /**
     * Loop condition of StateCheckThread. responseCallback and disconnect write it and the polling
     * thread reads it, so it is volatile and the loop sees the change.
     */
    public volatile boolean checking;

    /**
     * Set true by a good connect reply or an online probe. Cleared by pause, reportError and the
     * offline path of the check thread.
     */
    public boolean connected;

    /**
     * Player control created only after a good connect reply. It is null before that and after
     * disconnect, so getClient can return null.
     */
    public BaseZenlerenPlayer passthroughChannel;
    /**
     * Main-looper handler, created again on each connect. Reply handling and state posts go
     * through it, and disconnect drops its pending work and nulls it.
     */
    public ServiceHandler handler;

    /**
     * reportError's default branch calls onConnectFailed on this listener only when browser entry
     * 3 or 4 exists.
     */
    public ZenlerenBaseService.ConnectListener stateListener;

    /**
     * IP taken from browser entry 1. It is used for the protocol socket, the online probe and the
     * passthrough channel.
     */
    public String serviceIp;

    /**
     * Started under the service lock after the first good reply. disconnect interrupts it but
     * leaves the field set, so the null test in responseCallback stops a second thread from
     * starting.
     */
    public StateCheckThread checkThread;
    /**
     * Zero means no usable port was found yet; connect then falls back to the "remote" port and
     * asks the receiver for its zenleren ports.
     */
    public int servicePort = 0;


    /**
     * Socket client for the handshake. It is created with the service, and disconnect releases and
     * nulls it.
     */
    public ProtocolClient protocolSender = new ProtocolClient();

    @Override
    public LelinkServiceInfo getServiceInfo() {
        return this.serviceInfo;
    }

    @Override
    public BaseZenlerenPlayer getClient() {
        return this.passthroughChannel;
    }

    /**
     * Gives the last handshake or probe result, not a live check of the socket.
     */
    @Override
    public boolean isConnected() {
        return this.connected;
    }

    /**
     * Connects to the receiver. When "lelinkport" is missing or below 1, it takes the "remote"
     * port route and fetches the port list over HTTP. LocalInfoCallback writes the ports back into
     * browser entry 1 and calls connect again, which then takes the connect route.
     */
    @Override
    public void connect() {
        super.connect();
        // Each call makes a new handler, so the second connect started by LocalInfoCallback
        // replaces the first one. Runnables already posted to the old handler still run on the
        // main looper.
        this.handler = new ServiceHandler(this.context);
        //拿到相应的端口号和IP
        this.browseInfo = this.serviceInfo.a.i.get(1);
        // If entry 1 is missing, connect stops here and reports no error.
        if (this.browseInfo != null) {
            this.serviceIp = this.browseInfo.c;
            try {
                // When the key is absent, Integer.valueOf(null) throws NumberFormatException. The
                // error is logged and servicePort keeps its old value, which is 0 on the first
                // call.
                this.servicePort = Integer.valueOf(this.browseInfo.i.get(
                        "lelinkport")).intValue();
            } catch (Exception e2) {
                ZenlerenLog.error("NewZenlerenService", e2);
            }
            // The second test already covers the first: any port below 1, such as 0 or -1, takes
            // the fallback route.
            if (this.servicePort == 0 || this.servicePort < 1) {
                try {
                    // If "remote" is also missing or not a number, the port stays as it was,
                    // possibly 0, and the socket connect is still tried.
                    this.servicePort = Integer.valueOf(this.browseInfo.i.get(
                            "remote")).intValue();
                } catch (Exception e4) {
                    ZenlerenLog.error("NewZenlerenService", e4);
                }
                // Fallback route. A "success" from the socket leads to the HTTP port lookup
                // instead of the connect request.
                this.protocolSender.connect(this.serviceIp, this.servicePort, new ProtocolClient.ConnectCallback() {
                    @Override
                    public void onConnectResult(String result) {
                        // A result that arrives after the service is closed is dropped without any
                        // report.
                        if (closed) {
                            return;
                        }
                        if(TextUtils.equals(result, "success")) {
                            // ask the receiver for its current zenleren ports
                            String url = "http://" + browseInfo.c + ":" + servicePort + "/www.vendor.example/tv/app/DnsTxtInfo";
                            HttpParameter parameter = new HttpParameter(url, null, 3);
                            HttpClient.getInstance().enqueue(parameter, new LocalInfoCallback(ZenlerenService.this));
                        } else {
                            // Code 0 goes to the default branch of reportError.
                            reportError(ZenlerenService.this,0);
                        }
                    }

                });
            } else {
                // Connect route. Once the socket opens, a /zenleren-connect request with device
                // details is sent, and its reply goes to responseCallback.
                this.protocolSender.connect(this.serviceIp, this.servicePort, new ProtocolClient.ConnectCallback() {
                    @Override
                    public void onConnectResult(String result) {
                        if ( closed) {
                            return;
                        }
                        if(TextUtils.equals(result, "success")) {
                            // If building the request throws, request stays null. Then nothing is
                            // sent and no error is reported.
                            String request = null;
                            String userName = "";
                            try {
                                // A stored user name comes first, then the device name. The
                                // one-argument URLEncoder.encode uses the platform default
                                // charset. On an exception, userName keeps whatever it last held,
                                // starting from the empty string.
                                userName = AppPrefs.getInstance().prefs.getString("key_username",null);
                                if(TextUtils.isEmpty(userName)) {
                                    userName = URLEncoder.encode(DeviceUtil.getDeviceName());
                                } else {
                                    userName = URLEncoder.encode(userName);
                                }
                            } catch (Exception e) {
                                ZenlerenLog.error("NewZenlerenService",e);
                            }
                            try {
                                int[] hardSize = HashUtil.getScreenSize(context);
                                String uuid = DeviceInfo.getInstance().getUuid();
                                int[] size = HashUtil.getScreenSize(context);

                                JSONObject body = new JSONObject();
                                body.put("zenlerenVer", "HappyCast5,0/500.0");
                                body.put("sdkVer", "3.30.11");
                                body.put("name", userName);
                                body.put("cu", DeviceInfo.getInstance().getUid());
                                body.put("hid",DeviceInfo.getInstance().getHid());
                                body.put("appID", DeviceInfo.getInstance().appId);
                                body.put("sWidth", size[0]);
                                body.put("sHeight", size[1]);
                                // The nested try means a failure on uuid, mac or appVer only drops
                                // those keys, and the rest of the body is still built.
                                try {
                                    body.put("uuid", uuid);
                                    body.put("mac", DeviceInfo.getInstance().getMac());
                                    body.put("appVer", AppInfo.getAppVersion(context));
                                    DeviceInfo.getInstance().getMac();
                                } catch (Exception e) {
                                    ZenlerenLog.error("NewZenlerenService", e);
                                }
                                body.put("OSVer", android.os.Build.VERSION.SDK_INT);
                                body.put("model", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
                                body.put("platform", "100");
                                // These puts overwrite the earlier sWidth and sHeight with values
                                // from the same getScreenSize call.
                                body.put("sWidth", hardSize[0]);
                                body.put("sHeight", hardSize[1]);
                                // getString with a null default can return null, and
                                // JSONObject.put with a null value removes the key. So a missing
                                // pref leaves vuuid or vsession out of the body.
                                body.put("vuuid", AppPrefs.getInstance().prefs.getString("key_uuid",null));
                                body.put("vsession", AppPrefs.getInstance().prefs.getString("key_session",null));
                                body.put("tid", DeviceInfo.getInstance().tid);
                                body.put("uid", DeviceInfo.getInstance().getUid());
                                body.put("s_oaid",DeviceUtil.oaid);
                                PassthroughRequestBuilder requestBuilder = new PassthroughRequestBuilder();
                                // The request line is appended to the builder's existing headers,
                                // unlike the reverse request below, which assigns them.
                                requestBuilder.headers = requestBuilder.headers + "POST /zenleren-connect HTTP/1.1\r\n";
                                requestBuilder.addStandardHeaders();
                                requestBuilder.setUserAgent("HappyCast5,0/500.0");
                                requestBuilder.setContentType("application/json");
                                requestBuilder.setClientId(sessionId);
                                requestBuilder.setUserId(DeviceInfo.getInstance().getUid());
                                requestBuilder.setEncryptType("0");
                                // Content-Length comes from body.toString(), and the same text is
                                // appended after the headers. Both must come from one unchanged
                                // body.
                                requestBuilder.setContentLength( body.toString().length()+"");
                                request = requestBuilder.build(true);
                                request = request + body.toString();
                            } catch (Exception e) {
                                ZenlerenLog.error("NewZenlerenService", e);
                            }
                            if(!TextUtils.isEmpty(request)) {
                                ZenlerenLog.info("NewZenlerenService", "--->" + request);
                                // The reply goes to responseCallback, not to this connect
                                // callback.
                                protocolSender.send(responseCallback, new byte[][]{request.getBytes()});
                            }
                        } else {
                            reportError(ZenlerenService.this,0);
                        }
                    }
                });
            }
        }

    }

    /**
     * connected is cleared first so isConnected reads false while the teardown runs.
     */
    @Override
    public void pause() {
        this.connected = false;
        disconnect();
    }

    /**
     * Synchronized with the block in responseCallback that starts the check thread. It releases
     * the player, stops checking, drops handler work, then releases the socket and the passthrough
     * session. Finally it nulls serviceInfo, browseInfo and listener, which the later callbacks
     * test.
     */
    @Override
    public synchronized void disconnect() {
        super.disconnect();
        // The session is detached from the player before the player is released, and only a
        // mirroring player is stopped first.
        if (this.passthroughChannel != null) {
            this.passthroughChannel.setSdkConfig(null);
            if (this.passthroughChannel.mirroring) {
                this.passthroughChannel.stop();
            }
            this.passthroughChannel.release();
            this.passthroughChannel = null;
        }
        // Clearing checking ends the poll loop. The interrupt cuts a pending sleep short so the
        // loop reaches that test sooner.
        this.checking = false;
        if (this.checkThread != null) {
            this.checkThread.interrupt();
        }
        if (this.handler != null) {
            // This drops queued DelayedCallTask posts and the 200 ms channel setup if it has not
            // run yet.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        if (this.protocolSender != null) {
            this.protocolSender.release();
            this.protocolSender = null;
        }
        // sessionCache itself is kept. Only its opened flag is cleared, its callbacks are dropped
        // and its listeners are released or reset.
        if (this.sessionCache != null) {
            ZenlerenLog.info("ZenlerenPassthroughChannel", "release SpecialChannel");
            if (this.sessionCache.sessionListener != null) {
                this.sessionCache.sessionListener.release();
            }
            ZenlerenLog.info("ZenlerenPassthroughChannel", "release complation");
            this.sessionCache.opened = false;
            this.sessionCache.callback = null;
            this.sessionCache.sdkCallback = null;
            if (this.sessionCache.mirrorListener != null) {
                this.sessionCache.mirrorListener.reset();
            }
        }
        // The check thread copies serviceInfo into a local each pass and skips the probe once it
        // is null.
        this.serviceInfo = null;
        this.browseInfo = null;
        this.listener = null;
    }

    /**
     * State changes reach onConnected on the main thread through DelayedCallTask. If disconnect
     * has already nulled the handler, the change is dropped.
     */
    public static void postStateChange(ZenlerenService service, int state) {
        Handler serviceHandler = service.handler;
        if (serviceHandler != null) {
            serviceHandler.post(new DelayedCallTask(service, state));
        }

    }

    /**
     * Codes 3, 212012, 212013 and 212014 go straight to listener.onDisconnect(info, 212010, code).
     * Any other code, such as 0 from a failed socket or reply, runs reportFailure and then looks
     * at browser entries 3 and 4.
     */
    public static void reportError(ZenlerenService service, int code) {
        service.connected = false;
        switch(code) {
            case 3:
            case 212012:
            case 212013:
            case 212014:
                service.listener.onDisconnect(service.serviceInfo, 212010, code);
                break;
            default:
                service.reportFailure();
                BrowserInfo browseInfo3 = service.serviceInfo.a.i.get(3);
                BrowserInfo browseInfo4 = service.serviceInfo.a.i.get(4);
                // If both entries are missing, listener gets 212010 with 212011. If either one
                // exists, only stateListener is told, with 212011, and listener gets nothing.
                if(browseInfo4 == null && browseInfo3 == null) {
                    service.serviceInfo.a.f = false;
                    if(service.listener != null) {
                        service.listener.onDisconnect(service.serviceInfo, 212010, 212011);
                    }
                } else if(service.stateListener != null) {
                    service.stateListener.onConnectFailed(212011);
                }
        }

    }

    /**
     * The same 5 that DelayedCallTask passes to onConnected.
     */
    @Override
    public int getType() {
        return 5;
    }

    /**
     * Bound to the context's main looper, so runnables posted to it run on the UI thread.
     * handleMessage adds nothing, since only post is used.
     */
    public class ServiceHandler extends Handler {
        public ServiceHandler(Context context) {
            super(context.getMainLooper());
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    }

    /**
     * Probes the receiver every 3 seconds while checking is true. The failureCount counter decides
     * when the receiver is declared offline.
     */
    public class StateCheckThread extends Thread {

        public ServiceChecker checker;

        public StateCheckThread() {
            this.setName("serviceCheckZenleren");
            this.checker = new ServiceChecker();
        }

        @Override
        public void run() {
            super.run();

            // Only a false checking ends the loop. An interrupt alone is caught at the sleep and
            // the loop goes on.
            while(checking) {
                // A local copy, because disconnect may null serviceInfo during the pass.
                LelinkServiceInfo info = serviceInfo;
                if (info != null) {
                    try {
                        // An online probe resets the run of failures and marks the service
                        // connected.
                        if (ServiceChecker.isOnline(info.a.e,
                                serviceIp, servicePort)) {
                            failureCount = 0;
                            connected = true;
                            ZenlerenLog.debug("NewZenlerenService", "state is online");
                        } else {
                            // Starting from 0, failed probes one to three raise failureCount to 3.
                            // The fourth failure sees 3 > 2 and goes offline, roughly 9 seconds
                            // after the first failed probe.
                            if (failureCount > 2) {
                                // Read before disconnect, which nulls listener and serviceInfo and
                                // drops what its handler still holds.
                                final ServiceCallback offlineListener = listener;
                                if (offlineListener != null) {
                                    ZenlerenLog.debug("NewZenlerenService", "Zenleren state is offline");
                                    info.a.f = false;
                                    // Posted to the main looper directly, because the disconnect
                                    // below removes and nulls the service handler.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // info is the local copy, still usable after
                                                // disconnect has nulled serviceInfo.
                                                offlineListener.onDisconnect(info, 212000, 212001);
                                            } catch (Exception e) {
                                                ZenlerenLog.error("NewZenlerenService", e);
                                            }

                                        }
                                    });
                                }

                                connected = false;
                                // disconnect runs on this thread: it clears checking and
                                // interrupts this thread. The following sleep then throws at once,
                                // and the loop exits.
                                disconnect();
                            }

                            // Incremented on every failed probe and reset by a successful one, so
                            // only consecutive failures add up.
                            ++failureCount;
                        }
                    } catch (Exception e) {
                        ZenlerenLog.error("NewZenlerenService", e);
                    }

                    try {
                        sleep(3000L);
                    } catch (InterruptedException e) {
                        ZenlerenLog.error("NewZenlerenService", e);
                    }
                }
            }

            this.checker = null;
        }
    }

    /**
     * Handles the /zenleren-connect reply. All state changes run on the main thread through the
     * handler.
     */
    public ResponseCallback responseCallback = new ResponseCallback() {
        @Override
        public void onResponse(final String response) {
            if (closed) {
                return;
            }
            try {
                // If disconnect has already nulled handler, this call throws and the catch below
                // logs the exception.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no listener the reply is dropped: there is no success and no error
                        // report.
                        if (listener != null) {
                            // Accepts exactly "success" or any text that contains "200". For
                            // example "HTTP/1.1 200 OK" passes, while "HTTP/1.1 404" or an empty
                            // reply goes to reportError(0).
                            if(TextUtils.equals("success", response) || !TextUtils.isEmpty(response) && response.contains("200")) {
                                connected = true;
                                passthroughChannel = new NewZenlerenPlayerControl();
                                ZenlerenLog.info("NewZenlerenService", "ZenlerenSessionid:" + sessionId);
                                passthroughChannel.sessionId = sessionId;
                                passthroughChannel.init(context,browseInfo,serviceInfo);
                                ZenlerenLog.debug("ZenlerenPassthroughChannel", "connect result over  success");
                                // Uses the same lock as disconnect, so a teardown cannot fall
                                // between the null test and the thread start.
                                synchronized(ZenlerenService.this) {
                                    try {
                                        if (checkThread == null) {
                                            checkThread = new StateCheckThread();
                                            // Set before start so the first loop test passes.
                                            checking = true;
                                            checkThread.start();
                                        }
                                    } catch (Exception e) {
                                        ZenlerenLog.error("NewZenlerenService", e);
                                    }
                                }

                                // A local copy in case disconnect nulls the field while this
                                // runnable runs.
                                Handler serviceHandler = handler;
                                if (serviceHandler != null) {
                                    // The channel setup runs 200 ms later on the main thread, and
                                    // a disconnect before then removes it.
                                    serviceHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            sessionCache = new PassthroughChannel();
                                            PassthroughChannel session = sessionCache;
                                            session.context = context;
                                            session.callback = sessionCallback;
                                            String ip = serviceIp;
                                            int port = servicePort;
                                            String channelSessionId = sessionId;
                                            // Passes channel events back to the service through
                                            // postStateChange: a disconnect posts state 0 and a
                                            // connect posts the given value.
                                            ServiceCallback callback = new ServiceCallback() {
                                                @Override
                                                public void onDisconnect(LelinkServiceInfo info, int what, int extra) {
                                                    ZenlerenService.postStateChange(ZenlerenService.this, 0);
                                                }

                                                @Override
                                                public void onConnect(LelinkServiceInfo info, int what) {
                                                    ZenlerenService.postStateChange(ZenlerenService.this, what);
                                                }
                                            };
                                            ZenlerenLog.info("ZenlerenPassthroughChannel", "connect state : " + session.opened + "");
                                            if(!session.opened) {
                                                session.sessionId = channelSessionId;
                                                session.mirrorListener = new ControlConnection(ip, port, channelSessionId);
                                                session.sessionListener = new ProtocolClient();
                                                session.sessionListener.ip = ip;
                                                session.sessionListener.port = port;
                                                String sessionId = session.sessionId;
                                                ProtocolRequest protocolPool = new ProtocolRequest(sessionId);
                                                protocolPool.payload = null;
                                                ChannelCallback sessionCallback = new ChannelCallback(session, callback);
                                                ZenlerenLog.info("ProtocolSender",
                                                        "-->" + ip + "  " + port + "   keepAlive mPort " + session.sessionListener.keepAlivePort);
                                                // The SendThread sends a ProtocolRequest for the
                                                // session id with no payload. Its results reach the
                                                // callback above through ChannelCallback.
                                                session.sessionListener.sendThread = session.sessionListener.new SendThread(protocolPool, sessionCallback);
                                                session.sessionListener.sendThread.start();
                                                // The control connection is reset before its handler
                                                // and request data are set. Both must be in place
                                                // before send.
                                                session.mirrorListener.reset();
                                                PassthroughRequestBuilder reverseBuilder = new PassthroughRequestBuilder();
                                                // Assigned, not appended, so this request starts
                                                // with its own request line.
                                                reverseBuilder.headers = "POST /passth-reverse HTTP/1.1\r\n";
                                                reverseBuilder.addStandardHeaders();
                                                reverseBuilder.setUserAgent("HappyCast5,0/500.0");
                                                // The client id here is the MAC with a "0x" prefix,
                                                // while the connect request used sessionId.
                                                reverseBuilder.setClientId("0x" + DeviceInfo.getInstance().getMac());
                                                reverseBuilder.setSessionId(session.sessionId);
                                                reverseBuilder.setPurpose("event");
                                                reverseBuilder.setConnection("Upgrade");
                                                reverseBuilder.setContentLength("0");
                                                byte[] requestData = reverseBuilder.buildBytes(true);
                                                session.mirrorListener.responseHandler = new ResponseHandler(session);
                                                session.mirrorListener.requestData = requestData;
                                                session.mirrorListener.send();
                                                session.stopped = false;
                                            }

                                            // The player gets the session even when setup was
                                            // skipped because the session was already opened.
                                            passthroughChannel.setSdkConfig(sessionCache);
                                        }
                                    },200L);
                                }
                            } else {
                                // A reply that does not match goes to reportError with code 0,
                                // which takes its default branch.
                                ZenlerenService.reportError(ZenlerenService.this, 0);
                            }
                        }

                    }
                });
            } catch (Exception e) {
                ZenlerenLog.error("NewZenlerenService", e);
            }

        }
    };

}
