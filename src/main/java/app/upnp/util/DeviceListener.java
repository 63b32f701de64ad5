/*
 * Callback contract for device additions, changes tagged with an int type, and removals.
 */
package app.upnp.util;

import app.upnp.core.Device;

public interface DeviceListener {
    void onDeviceAdded(Device device);

    void onDeviceChanged(int type, Device device);

    void onDeviceRemoved(Device device);
}
