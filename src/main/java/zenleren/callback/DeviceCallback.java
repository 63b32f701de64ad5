/*
 * Callback told of a connected device: name, IP, port and old-device flag, all as strings.
 */
package zenleren.callback;

import android.content.Context;

public interface DeviceCallback {
    public void onDeviceConnected(Context mContext, String deviceName, String ip, String port,
                                  String isOLdDevice);
}
