/*
 * Chooses how to reach a device and starts connection attempts for it. init takes the entry map
 * from serviceInfo.a.i, and selectService picks a link type by priority. connect then builds a
 * fresh service of that type, handing it this controller's context, serviceInfo and listener. Each
 * service gets a fallback listener that, on failure, sets currentInfo and connectType and calls
 * connect again, so attempts chain until one succeeds or notifyFailure runs. serviceInfo, listener
 * and sessionCallback must be set before init.
 */
package app.cast.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import zenleren.callback.ResultHandler;
import zenleren.callback.ServiceCallback;
import app.log.upload.ZenlerenLog;

import java.util.Map;

public class LinkServiceController {

    public Context context;
    public ServiceCallback listener;
    public Map<Integer, BrowserInfo> infoMap;
    public BrowserInfo currentInfo;
    public int connectType;
    public LelinkServiceInfo serviceInfo;
    public ResultHandler sessionCallback;
    /**
     * Runs on the main looper; a delayed message re-runs selectService once a type 1 entry exists.
     */
    public Handler handler;

    public LinkServiceController(Context context) {
        this.context = context;
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Every message on this handler triggers the check whatever its what value; with
                // still no type 1 entry nothing happens.
                if (infoMap != null && infoMap.get(1) != null) {
                    selectService();
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Does nothing without a listener; otherwise sets serviceInfo.a.f false and reports 212010
     * with the failing code as the second value.
     */
    public static void notifyFailure(LinkServiceController connector, int code) {
        if (connector.listener != null) {
            connector.serviceInfo.a.f = false;
            connector.listener.onDisconnect(connector.serviceInfo, 212010, code);
        }
    }

    public void init() {
        // Holds the same map as serviceInfo.a.i, not a copy, so selectService and the fallback
        // listeners see later changes to it.
        infoMap = serviceInfo.a.i;
        if (infoMap != null) {
            currentInfo = infoMap.get(1);
            // Drops a retry left from an earlier init so at most one is pending.
            handler.removeMessages(10);
            if (currentInfo == null) {
                // retry once the Zenleren entry may have arrived
                handler.sendEmptyMessageDelayed(10, 3 * 1000);
            }
            // Selection runs at once even when a retry is scheduled, so a type 3 or 4 attempt can
            // start now and a type 1 or 5 attempt after the retry.
            selectService();
        }
    }

    public void selectService() {
        // link types: 1 Zenleren, 3 DLNA, 4 internet; 5 when the Zenleren entry has vv=2
        if (infoMap != null) {
            // Priority is the type 1 entry, then 3, then 4. Example: a type 1 entry whose vv is
            // "2" gives connectType 5; a missing or other vv gives 1.
            currentInfo = infoMap.get(1);
            if (null != currentInfo) {
                String vv = currentInfo.i.get("vv");
                if (!TextUtils.isEmpty(vv) && TextUtils.equals(vv, "2")) {
                    connectType = 5;
                } else {
                    connectType = 1;
                }
            } else {
                currentInfo = infoMap.get(3);
                if (null != currentInfo) {
                    connectType = 3;
                } else {
                    currentInfo = infoMap.get(4);
                    if (null != currentInfo) {
                        connectType = 4;
                    }
                }
            }
        }
        // With no matching entry connectType keeps its previous value, and at 0 connect does
        // nothing.
        connect();
    }

    /**
     * Each call builds a new service object; currentInfo must be non-null for types 1, 3 and 4
     * because its b field is logged.
     */
    public void connect() {
        if (connectType == 1) {
            ZenlerenLog.info("LinkServiceController", "connect name:" + currentInfo.b + "type:LINK_TYPE_ZENLEREN");
            ZenlerenConnectService service = new ZenlerenConnectService();
            service.serviceInfo = serviceInfo;
            service.context = context;
            service.listener = listener;
            // On failure this listener tries type 3, then 4, then reports.
            service.connectCallback = new ZenlerenFallbackListener(LinkServiceController.this);
            service.connect();
        } else if (connectType == 3) {
            ZenlerenLog.info("LinkServiceController", "connect name:" + currentInfo.b + "type:LINK_TYPE_DLNA");
            DlnaLinkService service = new DlnaLinkService();
            service.context = context;
            service.serviceInfo = serviceInfo;
            service.connectListener = new DlnaFallbackListener(LinkServiceController.this);
            service.listener = listener;
            service.connect();
        } else if (connectType == 4) {
            ZenlerenLog.info("LinkServiceController", "connect name:" + currentInfo.b + "type:LINK_TYPE_INTERNET");
            connectInternet();
        } else if (connectType == 5) {
            ZenlerenService service = new ZenlerenService();
            service.serviceInfo = serviceInfo;
            service.context = context;
            service.listener = listener;
            // Only the type 5 and type 4 services are given the session callback.
            service.setSessionCallback(sessionCallback);
            service.stateListener = new FallbackConnectListener(LinkServiceController.this);
            service.connect();
        }
    }

    public void connectInternet() {
        ImLinkService service = new ImLinkService();
        service.serviceInfo = serviceInfo;
        service.context = context;
        service.setSessionCallback(sessionCallback);
        // Type 4 is the last fallback, so a failure here goes straight to notifyFailure.
        service.connectCallback = new ZenlerenBaseService.ConnectListener() {
            @Override
            public void onConnectFailed(int code) {
                ZenlerenLog.info("LinkServiceController", "im onConnectFailed im connect failed ");
                notifyFailure(LinkServiceController.this, code);
            }
        };
        service.listener = listener;
        service.connect();
    }

}
