/*
 * Holds the state every link type shares and the steps around a connection's lifetime. On success,
 * onConnected builds wrappedInfo, reports status, registers the device, updates ServicePool, tags
 * the platform and calls listener.onConnect. disconnect sets closed and removes the service from
 * the pool, and a set closed flag makes onConnected return early. ConnectListener is the failure
 * hook through which LinkServiceController chains to the next link type.
 */
package app.cast.service;

import android.content.Context;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import app.upnp.util.DeviceUtils2;
import zenleren.callback.ResultHandler;
import zenleren.callback.ServiceCallback;
import sdk.report.CastManager;
import app.zenleren.service.ServiceConfig;
import app.log.upload.ZenlerenLog;
import app.zenleren.passthrough.PassthroughChannel;
import app.player.control.BaseZenlerenPlayer;

import java.util.UUID;

/**
 * Shared state and connect bookkeeping for each link type; subclasses call connect to begin and
 * onConnected on success.
 */
public abstract class ZenlerenBaseService {

    /**
     * failureCount, checkInterval and sleepMs are polling state used by DlnaStateThread;
     * checkInterval is in seconds and sleepMs in milliseconds.
     */
    public int failureCount = 0;
    public int checkInterval = 10;
    public int sleepMs;
    public LelinkServiceInfo serviceInfo;
    public Context context;
    public PassthroughChannel sessionCache;
    public ServiceCallback listener;
    public String sessionId;
    public long startTime;
    /**
     * Set false by connect and true by disconnect.
     */
    public boolean closed;
    /**
     * Null until onConnected; ServicePool.removeService identifies services by it.
     */
    public String uuid;
    public ResultHandler sessionCallback;
    public LelinkServiceInfo wrappedInfo;

    public abstract LelinkServiceInfo getServiceInfo();

    public abstract BaseZenlerenPlayer getClient();

    public abstract boolean isConnected();

    public void onConnected(int serviceCode, int deviceType) {
        // A late success after disconnect is ignored.
        if (serviceInfo == null || closed) {
            return;
        }
        try {
            wrappedInfo = new LelinkServiceInfo();
            wrappedInfo.a.a = serviceInfo.a.a;
            wrappedInfo.a.c = serviceInfo.a.c;
            wrappedInfo.a.d_4 = serviceInfo.a.d_4;
            // An empty a.h is stored as the literal "unknow".
            wrappedInfo.a.h = TextUtils.isEmpty(serviceInfo.a.h) ? "unknow" : serviceInfo.a.h;
            wrappedInfo.a.f = serviceInfo.a.f;
            wrappedInfo.a.e = serviceInfo.a.e;
            if (serviceInfo.a.i != null) {
                for (int type : serviceInfo.a.i.keySet()) {
                    wrappedInfo.a.b(serviceInfo.a.i.get(type).e, serviceInfo.a.i.get(type));
                }
            }
        } catch (Exception e) {
            // A failure while copying is only logged; the rest of the success path still runs.
            ZenlerenLog.error("IZenlerenService", e);
        }
        // A fresh uuid on each success gives a reconnected service a new identity in the pool.
        uuid = UUID.randomUUID().toString();
        // Type 401 for ImLinkService and 6 for every other service; reportFailure makes the same
        // choice.
        reportStatus(1, null, this instanceof ImLinkService ? 401 : 6);
        if (getServiceInfo() != null && !TextUtils.isEmpty(getServiceInfo().a.e)) {
            // register the connected device with the device manager
            ServiceConfig config;
            // Holder.instance is read under the class lock; config is then used outside it.
            synchronized (ServiceConfig.class) {
                config = ServiceConfig.Holder.instance;
            }
            LelinkServiceInfo[] infos = {getServiceInfo()};
            if (config.store != null) {
                ZenlerenLog.info("ZenlerenDeviceManager", "addDevices");
                config.store.onServicesFound(infos);
            } else {
                ZenlerenLog.info("ZenlerenDeviceManager", "addDevices mZenlerenDeviceManager is null");
            }
            int appId = 0;
            if (getServiceInfo().a.i != null && getServiceInfo().a.i.size() > 0) {
                try {
                    BrowserInfo zenlerenInfo = getServiceInfo().a.i.get(1);
                    if (zenlerenInfo != null) {
                        if (zenlerenInfo.i != null) {
                            // Integer.valueOf throws for a missing or non-numeric value such as
                            // "abc"; the catch leaves appId at 0, which is only logged.
                            appId = Integer.valueOf(zenlerenInfo.i.get("a"));
                        }
                    }
                } catch (Exception e) {
                    ZenlerenLog.error("ZenlerenServiceInfoWrapper", e);
                }

            }
            ZenlerenLog.info("IZenlerenService", "connect device uid:" + getServiceInfo().a.e + " -> appId: " + appId);
        } else {
            ZenlerenLog.info("IZenlerenService", "connectSuccess not upload to clod,becase uid is null");
        }
        ServicePool pool = ServicePool.getInstance();
        // Locks the pool object, the same lock removeService and getServices take.
        synchronized (pool) {
            ZenlerenLog.info("ZenlerenServicePool", "setZenlerenService");
            boolean ishave = false;
            if (getServiceInfo() != null) {
                if (pool.getServices().size() > 0) {
                    for (ZenlerenBaseService service : pool.getServices()) {
                        if (service.getServiceInfo() != null && getServiceInfo() != null) {
                            if (!pool.isSameService(service.getServiceInfo(), getServiceInfo())) {
                                // only one internet service is kept
                                if (getType() == 4 && service.getType() == 4) {
                                    service.disconnect();
                                    pool.getServices().remove(service);
                                }
                            } else {
                                // A matching older service is disconnected and replaced by this
                                // one at the end of the list; the base disconnect also calls
                                // removeService on it.
                                service.disconnect();
                                pool.getServices().remove(service);
                                pool.getServices().add(this);
                                ishave = true;
                                break;
                            }
                        }
                    }
                    // With no match this service is appended; type 4 services removed above are
                    // not put back.
                    if (!ishave) {
                        pool.getServices().add(this);
                    }
                } else {
                    pool.getServices().add(this);
                }
            }
        }

        try {
            LelinkServiceInfo sinfo = getServiceInfo();
            if (sinfo != null) {
                // Only ZenlerenService instances get the pt value. Example: deviceType 104 stores
                // "h5"; an unlisted code such as 0 keeps "android".
                if (this instanceof ZenlerenService) {
                    String pt = "android";
                    switch (deviceType) {
                        case 101:
                            pt = "ios";
                            break;
                        case 102:
                            pt = "Mac Os";
                            break;
                        case 103:
                            pt = "pc";
                            break;
                        case 104:
                            pt = "h5";
                            break;
                        case 106:
                            pt = "linux";
                            break;
                        default:
                            break;
                    }
                    if (sinfo.a.i != null && sinfo.a.i.size() > 0) {
                        BrowserInfo zenlerenInfo = sinfo.a.i.get(1);
                        // A missing type 1 entry throws here and is only logged by the catch
                        // below.
                        if (zenlerenInfo.i != null) {
                            zenlerenInfo.i.put("pt", pt);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ZenlerenLog.error("IZenlerenService", e);
        }

        if (getServiceInfo() != null && listener != null) {
            try {
                getServiceInfo().a.f = true;
                // Success is signalled through onConnect with the flag set true; failures
                // elsewhere use onDisconnect.
                listener.onConnect(getServiceInfo(), serviceCode);
            } catch (Exception e) {
                // An exception from the listener is logged, not rethrown.
                ZenlerenLog.error("IZenlerenService", e);
            }
        }

    }

    /**
     * Maps getType to the reported service and protocol codes: 1 gives 3 and 1, 5 gives 3 and 5, 3
     * gives 3 and 3, and any other type, such as 4, gives 408 and 4. Nothing is sent while
     * serviceInfo is null, as after DlnaLinkService.disconnect.
     */
    public final void reportStatus(int status,String roomId,int type) {
        // Elapsed time since connect; startTime is 0 if connect never ran.
        long connectTime = System.currentTimeMillis() - startTime;
        int service;
        int protocol;
        if (this.getType() == 1) {
            service = 3;
            protocol = 1;
        } else if (this.getType() == 5) {
            service = 3;
            protocol = 5;
        } else if (this.getType() == 3) {
            service = 3;
            protocol = 3;
        } else {
            service = 408;
            protocol = 4;
        }
        ZenlerenLog.info("IZenlerenService", "connect complete status " + status + " protocl " + protocol + " connect time -- > " + connectTime);
        if (serviceInfo != null) {
            CastManager.getInstance().reportConnect(service, protocol, type, connectTime,
                    sessionId, serviceInfo.a.c, serviceInfo.a.e, status, null);
        }
    }

    public void setSessionCallback(ResultHandler callback) {
        this.sessionCallback = callback;
        // Also updates an existing sessionCache, so a callback set after the channel exists still
        // takes effect.
        if (sessionCache != null) {
            sessionCache.callback = callback;
        }
    }

    /**
     * Subclasses call this first; it re-enables callbacks, gives each attempt a new sessionId and
     * reports status 1 with type 1.
     */
    public void connect() {
        closed = false;
        startTime = System.currentTimeMillis();
        sessionId = DeviceUtils2.createSessionId();
        ZenlerenLog.debug("IZenlerenService", "sessionId -- >" + sessionId);
        reportStatus(1, null, 1);
    }

    /**
     * ServicePool.getInstance throws if the pool instance has not been set, so the pool must exist
     * before any disconnect.
     */
    public void disconnect() {
        closed = true;
        ServicePool.getInstance().removeService(this);
    }

    public abstract int getType();

    public abstract void pause();

    /**
     * Status 0 marks the failed attempt, with the same 401-or-6 type as the success report.
     */
    public void reportFailure() {
        reportStatus(0, null, this instanceof ImLinkService ? 401 : 6);
    }

    /**
     * Called by a service when its connect fails, with a code such as 212011 from DlnaLinkService.
     */
    public interface ConnectListener {
        void onConnectFailed(int code);
    }

}
