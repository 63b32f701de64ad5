package zenleren.callback;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * position is where the added service sits; serviceCount is the count after the change.
 */
public interface ServiceCallback {
    void onServiceAdded(LelinkServiceInfo zenlerenServiceInfo, int position, int serviceCount);

    void onServiceRemoved(LelinkServiceInfo zenlerenServiceInfo, int serviceCount);
}
