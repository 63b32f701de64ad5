/*
 * Produces identifier strings for the device from the lookups and caches in DeviceUtil.
 * getDeviceId takes the first non-empty value among the cached device id, the IMEI and the Android
 * ID, and only when all of them are empty falls back to the MAC address. getWifiMac reads the
 * wlan0 hardware address directly and returns it without separators.
 */
package device.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

public class DeviceIdProvider {

    /**
     * 获得设备唯一标识：优先用缓存ID、IMEI或Android ID，都没有则用MAC（不足16位补0），仍没有则为16个0
     */
    public static String getDeviceId(Context context) {
        StringBuilder deviceId = new StringBuilder();
        deviceId.delete(0, deviceId.length());
        try {
            // Each append happens only after its lookup succeeds, so an exception thrown here
            // leaves the builder empty and the MAC fallback below runs.
            if (!TextUtils.isEmpty(DeviceUtil.cacheDeviceId)) {
                deviceId.append(DeviceUtil.cacheDeviceId);
            } else {
                if (!TextUtils.isEmpty(DeviceUtil.getImei(context))) {
                    deviceId.append(DeviceUtil.getImei(context));
                } else if (!TextUtils.isEmpty(DeviceUtil.getAndroidId(context))) {
                    deviceId.append(DeviceUtil.getAndroidId(context));
                }
            }
        } catch (Exception e) {
            LogUtil.logThrowable("DeviceIdProvider", e);
        }

        if (TextUtils.isEmpty(deviceId.toString())) {
            String mac = DeviceUtil.getMacAddress(context);
            if (mac != null) {
                mac = mac.replace(":", "");
            } else {
                mac = "";
            }
            deviceId.append(mac);

            if (TextUtils.isEmpty(deviceId.toString())) {
                deviceId.append("0000000000000000");
            } else {
                // Only the MAC path is padded: "AA:BB:CC:DD:EE:FF" becomes 12 characters once its
                // colons are removed, so 4 zeros are appended to reach 16.
                int supplementNumber = 16 - deviceId.length();
                if (supplementNumber > 0) {
                    for (int i = 0; i < supplementNumber; i++) {
                        deviceId.append("0");
                    }
                } else {
                    deviceId.substring(0, 16);
                }
            }
        }
        return deviceId.toString();
    }


    public static String getWifiMac(Context context) {
        String wifiMac = "0000000000000000";
        try {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(
                    Context.WIFI_SERVICE);
            // When Wi-Fi is off, the 16-zero default is returned. Otherwise the colons are removed
            // from the found address and the result is uppercased.
            if (wifiMgr.isWifiEnabled()) {
                wifiMac = DeviceUtil.getMacFromNetworkInterface("wlan0");
                wifiMac = wifiMac.replace(":", "");
            }
            wifiMac = wifiMac.toUpperCase();
        } catch (Exception e) {
            LogUtil.logThrowable("DeviceIdProvider", e);
        }
        return wifiMac;
    }
}
