package app.upnp.util;

import app.upnp.UpnpDevice;

public interface DeviceListener {
    void onDeviceAdded(UpnpDevice device);

    /**
     * Unlike the add and remove callbacks, change callbacks also carry an int type code.
     */
    void onDeviceChanged(int type, UpnpDevice device);

    void onDeviceRemoved(UpnpDevice device);
}
