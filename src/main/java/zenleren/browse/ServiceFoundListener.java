/*
 * Callback through which a browse reports the cast receivers it has found.
 */
package zenleren.browse;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface ServiceFoundListener {
    void onServicesFound(LelinkServiceInfo... services);
}
