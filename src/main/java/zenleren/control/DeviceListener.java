/*
 * Callback told of a device event code together with the receiver it concerns.
 */
package zenleren.control;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface DeviceListener {
    void onDeviceChanged(int event, LelinkServiceInfo info);
}
