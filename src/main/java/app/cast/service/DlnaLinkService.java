/*
 * Connects to a device over DLNA. connect reads dlna_location from the type 3 entry and checks
 * that host and port with a ProtocolClient. On success, DlnaConnectTask builds a DlnaPlayerControl
 * and reports through onConnected. A DlnaStateThread then polls the device until disconnect clears
 * checking and serviceInfo, or until repeated failures disconnect it. On failure, connectListener
 * is called so LinkServiceController can try another link type, and a closed service or null
 * listener makes late results do nothing.
 */
package app.cast.service;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import sdk.util.AppInfo;
import app.device.util.ServiceChecker;
import app.log.upload.ZenlerenLog;
import app.zenleren.passthrough.ProtocolClient;
import app.player.control.BaseZenlerenPlayer;
import app.player.control.DlnaPlayerControl;

import java.net.URL;
import java.util.concurrent.Executors;

public class DlnaLinkService extends ZenlerenBaseService {
    /**
     * Type 3 entry taken from serviceInfo.a.i in connect; DlnaConnectTask reads it and disconnect
     * clears it.
     */
    public BrowserInfo dlnaInfo;
    public BaseZenlerenPlayer dlnaClient;
    /**
     * Set when the ProtocolClient reports success and on each online poll; cleared by a failed
     * result, pause and disconnect.
     */
    public boolean connected;
    public ProtocolClient dlnaConnector = new ProtocolClient();
    /**
     * Host and port parsed from dlna_location in connect; the check thread polls them.
     */
    public String dlnaHost;
    public int dlnaPort;
    public DlnaStateThread checkThread;
    /**
     * Volatile because it is written on the calling thread and read in the check thread's loop;
     * clearing it ends that loop.
     */
    public volatile boolean checking;

    /**
     * Fallback hook, called with 212011 when the ProtocolClient result is not success.
     */
    public ConnectListener connectListener;

    @Override
    public LelinkServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    @Override
    public BaseZenlerenPlayer getClient() {
        return dlnaClient;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void connect() {
        // Resets closed, startTime and sessionId and reports the start before the type 3 lookup.
        super.connect();
        // A missing type 3 entry or empty location leaves connect with nothing started and no
        // callback.
        dlnaInfo = serviceInfo.a.i.get(3);
        if (dlnaInfo != null) {
            String dlnaIp = dlnaInfo.i.get("dlna_location");
            if (!TextUtils.isEmpty(dlnaIp)) {
                String host;
                try {
                    host = new URL(dlnaIp).getHost();
                } catch (Exception e) {
                    ZenlerenLog.error("HapplayUtils", e);
                    host = "";
                }
                dlnaHost = host;
                dlnaPort = AppInfo.parsePort(dlnaIp);
                dlnaConnector.connect(dlnaHost, dlnaPort, new ProtocolClient.ConnectCallback() {
                    @Override
                    public void onConnectResult(String result) {
                        ZenlerenLog.debug("DlnaLinkService", "result--->" + result);
                        ZenlerenLog.debug("DlnaLinkService", "connect result over --> ");
                        // A result that arrives after disconnect or pause is dropped.
                        if (closed) {
                            return;
                        }
                        // disconnect nulls listener, so with no listener neither the success nor
                        // the failure path runs.
                        if (listener != null) {
                            if (TextUtils.equals(result, "success")) {
                                connected = true;
                                // The player is built off the calling thread, and the
                                // ProtocolClient connection, used only for this check, is closed
                                // right after.
                                new DlnaConnectTask().executeOnExecutor(Executors.newCachedThreadPool());
                                dlnaConnector.close();
                            } else {
                                // Order matters: the failure is reported and the controller's
                                // fallback may start a type 4 attempt before this service tears
                                // itself down.
                                reportFailure();
                                if (connectListener != null) {
                                    connectListener.onConnectFailed(212011);
                                }
                                // With no type 4 entry there is nothing to fall back to, so the
                                // caller is told directly with 212010 and 212011.
                                if (serviceInfo.a.i.get(4) == null) {
                                    serviceInfo.a.f = false;
                                    listener.onDisconnect(serviceInfo, 212010, 212011);
                                }
                                connected = false;
                                disconnect();
                            }
                        }

                    }
                });
            }
        }
    }


    @Override
    public void pause() {
        // Treated as a full disconnect; nothing here can resume the link afterwards.
        connected = false;
        disconnect();
    }

    @Override
    public void disconnect() {
        super.disconnect();
        // Nulling listener first stops in-flight connect results and the check thread from sending
        // further callbacks.
        listener = null;
        checking = false;
        if (checkThread != null) {
            // Interrupting wakes the thread from sleep so it sees checking false and exits without
            // waiting out its interval; if the thread itself calls this, its next sleep throws at
            // once.
            checkThread.interrupt();
        }
        connected = false;
        dlnaInfo = null;
        // The check thread and DlnaConnectTask both stop when they find serviceInfo null.
        serviceInfo = null;
        if (dlnaClient != null) {
            dlnaClient.release();
            dlnaClient = null;
        }

        if (dlnaConnector != null) {
            dlnaConnector.close();
            dlnaConnector = null;
        }
    }

    @Override
    public int getType() {
        // Matches connectType 3 in LinkServiceController and makes reportStatus use protocol 3.
        return 3;
    }

    /**
     * Polls device reachability using the failureCount, checkInterval and sleepMs fields inherited
     * from ZenlerenBaseService.
     */
    public class DlnaStateThread extends Thread {

        public ServiceChecker checker;

        public DlnaStateThread() {
            super();
            setName("serviceCheckDLNA");
            checker = new ServiceChecker();
        }

        @Override
        public void run() {
            super.run();
            while (checking) {
                // Stops once disconnect has cleared serviceInfo.
                LelinkServiceInfo info = serviceInfo;
                if (info == null) {
                    break;
                }
                // info is a local copy of the reference, so a disconnect during this pass cannot
                // turn it null mid-step.
                boolean result = ServiceChecker.isOnline(info.a.a, dlnaHost, dlnaPort);
                boolean isOffline = !result;
                if (isOffline) {
                    // Offline polls every 5 s; after 16 straight failures, about 80 s, the device
                    // is reported offline and disconnected. failureCount is reset on success.
                    checkInterval = 5;
                    sleepMs = checkInterval * 1000;
                    failureCount++;
                    if (failureCount > 15) {
                        if (listener != null) {
                            ZenlerenLog.info("DlnaLinkService", "DLNA state is offline");
                            info.a.f = false;
                            listener.onDisconnect(info, 212000, 212001);
                        }
                        connected = false;
                        disconnect();
                    }
                } else {
                    // Online intervals grow by one second per poll and wrap after 26. Starting at
                    // 10, the sleeps run 10, 11, … 26 s, then 11 to 26 again. After an offline
                    // spell they resume from 5: 5, 6, 7 s and on.
                    sleepMs = checkInterval * 1000;
                    failureCount = 0;
                    if (checkInterval > 25) {
                        checkInterval = 10;
                    }
                    checkInterval++;
                    ZenlerenLog.info("DlnaLinkService", "state is online");
                    connected = true;
                }

                try {
                    sleep(sleepMs);
                } catch (InterruptedException e) {
                    ZenlerenLog.error("DlnaLinkService", e);
                }
            }
            checker = null;
        }
    }

    /**
     * Builds the player off the main thread in doInBackground, then adopts it in onPostExecute,
     * which AsyncTask runs on the main thread.
     */
    public class DlnaConnectTask extends AsyncTask<Void, Void, Void> {

        private BaseZenlerenPlayer client;

        @Override
        protected Void doInBackground(Void ... params) {
            BrowserInfo info = dlnaInfo;
            LelinkServiceInfo service = serviceInfo;
            // Fresh reads guard against disconnect having run since the success callback.
            if (closed || info == null || service == null) {
                return null;
            }
            client = new DlnaPlayerControl();
            client.sessionId= sessionId;
            client.init(context, info, service);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // If disconnect ran while the player was being built, the new player is released
            // instead of kept.
            if (closed || client == null) {
                if (client != null) {
                    client.release();
                }
                return;
            }
            dlnaClient = client;
            // onConnected adds this service to the pool and calls listener.onConnect before
            // polling starts.
            onConnected(3, 0);
            // Polling starts once per service; checking is set before start so the loop's first
            // test passes.
            if (checkThread == null) {
                checkThread = new DlnaStateThread();
                checking = true;
                checkThread.start();
            }
        }
    }
}
