/*
 * Keeps the services that have reached onConnected, as a singleton that getInstance returns once
 * the static instance field has been set. The list is a CopyOnWriteArrayList, so onConnected and
 * removeService can remove entries while iterating over it.
 */
package app.cast.service;

import android.content.Context;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import app.log.upload.ZenlerenLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServicePool {
    public static ServicePool instance;
    public Context context;
    public List<ZenlerenBaseService> services = new CopyOnWriteArrayList<>();


    public ServicePool(Context context) {
        this.context = context;
    }

    public static synchronized ServicePool getInstance() {
        if (instance == null) {
            throw new NullPointerException("must call after init");
        }
        return instance;
    }

    public ZenlerenBaseService findService(final LelinkServiceInfo serviceInfo) {
        if (services != null) {
            for (int i = 0; i < services.size(); i++) {
                if (isSameService(services.get(i).getServiceInfo(), serviceInfo)) {
                    return services.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Devices match when both a.e values are non-null and equal; otherwise a.a and a.c must both
     * match. Example: a.e values "x" and "y" still match if a.a and a.c agree. Any exception, such
     * as from a null argument, gives false.
     */
    public boolean isSameService(LelinkServiceInfo service, LelinkServiceInfo target) {
        try {
            if (service.a.e != null && target.a.e != null && TextUtils.equals(service.a.e, target.a.e)) {
                return true;
            }
            return TextUtils.equals(service.a.a, target.a.a) && TextUtils.equals(service.a.c, target.a.c);
        } catch (Exception e) {
            ZenlerenLog.error("ZenlerenServicePool", e);
            return false;
        }
    }

    public synchronized boolean removeService(ZenlerenBaseService service){
        if(services != null){
            for(ZenlerenBaseService zenlerenService:services){
                // Matches by uuid, which onConnected assigns, and removes only the first match.
                if(TextUtils.equals(zenlerenService.uuid,service.uuid)){
                    services.remove(zenlerenService);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the live list, not a copy; onConnected changes it while holding this pool's lock.
     */
    public synchronized List<ZenlerenBaseService> getServices(){
        return services;
    }

}
