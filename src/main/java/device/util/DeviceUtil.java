/*
 * Gathers device facts for the rest of the program: Android ID, IMEI, Bluetooth name, local IPv4
 * address and MAC address. Public static fields act as process-wide caches that callers may read
 * or preset. The MAC lookup goes through several steps in order: the in-memory cache, then the
 * Base64 value kept through MacPreferences, then interfaces chosen by the active network type.
 * Reading an interface tries the shell "cat" of its sysfs address file, then NetworkInterface,
 * then reads the file directly. A usable MAC is written back to both the cache and the
 * preferences.
 */
package device.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class DeviceUtil {
    private static final String LOG_TAG = "DeviceUtil";
    /**
     * Holds the MAC with colons. getMacAddress fills it and prefers it over every other source.
     */
    public static String cacheMac = "";
    /**
     * When non-empty, this value is returned by getImei instead of querying TelephonyManager.
     */
    public static String cacheImei = "";

    /**
     * When non-empty, DeviceIdProvider.getDeviceId uses this value before the IMEI or the Android
     * ID.
     */
    public static String cacheDeviceId = "";

    /**
     * Only an exception moves on to the Settings.System lookup. A null from Settings.Secure, which
     * it gives when the key is absent, is returned as is.
     */
    public static String getAndroidId(Context context) {
        try {
            String androidID = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            return androidID;
        } catch (Exception e) {
            LogUtil.logWarn(LOG_TAG, "getAndroidID Settings.Secure can not get androidID");
        }

        try {
            String androidID = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.System.ANDROID_ID);
            return androidID;
        } catch (Exception e) {
            LogUtil.logWarn(LOG_TAG, "getAndroidID Settings.System can not get androidID");
        }
        return "";
    }

    /**
     * getDefaultAdapter returns null on devices without Bluetooth. The resulting
     * NullPointerException is caught, and the manufacturer and model are used instead.
     */
    public static String getBluetoothName() {
        try {
            BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
            return mBtAdapter.getName();
        } catch (Exception e) {
            return Build.MANUFACTURER + " " + Build.MODEL;
        }
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Returns null only when there is no TelephonyManager and no cached IMEI. A cached
            // IMEI skips the telephony query entirely.
            if (tm == null && TextUtils.isEmpty(cacheImei)) {
                return null;
            }
            String imei = TextUtils.isEmpty(cacheImei) ? tm.getDeviceId() : cacheImei;
            return imei;
        } catch (Exception e) {
            LogUtil.logWarn(LOG_TAG, "get imei failed");
            return null;
        }
    }

    /**
     * The type of the active network decides which interface wins. Ethernet wants eth0, Wi-Fi
     * wants wlan0, and mobile takes the first address found. Without a match, the result is the
     * last address seen, or "" when none was found.
     */
    public static String getLocalIp(Context ctx) {
        String ip = "";
        try {

            boolean isEth0 = false;
            boolean isWlan0 = false;
            boolean isMobile = false;

            ConnectivityManager conn = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conn.getActiveNetworkInfo();

            if (info != null && info.isConnected()) {
                String activeNetwork = info.getTypeName();
                if (activeNetwork.equalsIgnoreCase("Ethernet") || activeNetwork.equalsIgnoreCase("ETH")) {
                    isEth0 = true;
                } else if (activeNetwork.equalsIgnoreCase("WIFI")) {
                    isWlan0 = true;
                } else if (activeNetwork.equalsIgnoreCase("MOBILE")) {
                    isMobile = true;
                }
            }

            // getNetworkInterfaces may return null when the device has no interfaces, so the null
            // test ends the loop instead of throwing.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en == null ? false : en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                for (Enumeration<InetAddress> inet = nif.getInetAddresses();
                     inet.hasMoreElements(); ) {
                    InetAddress ip1 = inet.nextElement();
                    // Loopback and IPv6 addresses are skipped. The first IPv4 address overwrites
                    // ip even when its interface is not the wanted one.
                    if (!ip1.isLoopbackAddress() && ip1 instanceof Inet4Address) {
                        ip = ip1.getHostAddress();
                        if (isEth0) {
                            if (nif.getDisplayName().equals("eth0")) {
                                return ip;
                            }
                        } else if (isWlan0) {
                            if (nif.getDisplayName().equals("wlan0")) {
                                return ip;
                            }
                        } else if (isMobile) {
                            return ip;
                        }
                        // only the first IPv4 address of each interface is considered
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logThrowable(LOG_TAG, e);
        }

        return ip;
    }

    /**
     * Returns the MAC with colons, or "" when every source fails.
     */
    public static String getMacAddress(Context context) {
        boolean isEthOrWlan = false;
        String mac = "";
        if (!TextUtils.isEmpty(cacheMac)) {
            mac = cacheMac;
        } else {
            // The instance is created lazily here. Its constructor also moves any plain value
            // stored under "key_mac" into the encoded key read next.
            if (MacPreferences.instance == null) {
                MacPreferences.instance = new MacPreferences(context);
            }
            String savedMac = MacPreferences.instance.prefs.getString("key_mac_b", null);
            try {
                if (!TextUtils.isEmpty(savedMac)) {
                    // stored Base64-encoded
                    savedMac = new String(Base64.decode(savedMac.getBytes("UTF-8"), 0));
                }
            } catch (Exception e) {
                LogUtil.logThrowable("Preference", e);
            }

            // The decoded value is cached even when it is null or empty. The next call's isEmpty
            // check still treats that as a cache miss.
            cacheMac = savedMac;
            if (!TextUtils.isEmpty(savedMac)) {
                mac = cacheMac;
            } else {
                String activeMac;
                try {
                    ConnectivityManager conn = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = conn.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        String activeNetwork = networkInfo.getTypeName();
                        LogUtil.logInfo(LOG_TAG, "getActiveMac " + activeNetwork);

                        // Only Ethernet selects eth0. Wi-Fi, mobile, other types and a missing or
                        // disconnected network all read wlan0.
                        if (activeNetwork.equalsIgnoreCase("Ethernet") || activeNetwork.equalsIgnoreCase("ETH")) {
                            isEthOrWlan = true;
                        } else if (activeNetwork.equalsIgnoreCase("WIFI")) {
                            isEthOrWlan = false;
                        } else if (activeNetwork.equalsIgnoreCase("MOBILE")) {
                            isEthOrWlan = false;
                        }
                    }
                    if (isEthOrWlan) {
                        activeMac = getMacByInterface("eth0");
                    } else {
                        activeMac = getMacByInterface("wlan0");
                    }
                } catch (Exception e) {
                    LogUtil.logWarn(LOG_TAG, "getActiveMac failure," + e);
                    activeMac = "";
                }
                // If the interface chosen by network type gives nothing, wlan0 is tried and then
                // eth0. mac stays "" if both are empty.
                if (!TextUtils.isEmpty(activeMac)) {
                    mac = activeMac;
                } else {
                    String wlanMac = getMacByInterface("wlan0");
                    if (!TextUtils.isEmpty(wlanMac)) {
                        mac = wlanMac;
                    } else {
                        String ethMac = getMacByInterface("eth0");
                        if (!TextUtils.isEmpty(ethMac)) {
                            mac = ethMac;
                        } else {
                            LogUtil.logError(LOG_TAG, "getOriginalMac failed");
                        }
                    }
                }
            }
        }
        // "02:00:00:00:00:00" is what getMacFromNetworkInterface returns when it finds nothing.
        // That value, like "", is neither cached nor saved, so the lookup runs again on the next
        // call. A cache hit is saved again each time.
        if (!TextUtils.isEmpty(mac) && !"02:00:00:00:00:00".equals(mac)) {
            cacheMac = mac;
            if (MacPreferences.instance == null) {
                MacPreferences.instance = new MacPreferences(context);
            }
            MacPreferences.instance.saveMac(mac);
        }
        return mac;
    }

    /**
     * Returns the address with colons as found, or null when every step fails and the sysfs file
     * is missing or unreadable.
     */
    public static String getMacByInterface(String type) {
        String macSerial = "";
        LogUtil.logInfo(LOG_TAG, "getMac type: " + type);

        String cmd = "cat /sys/class/net/" + type + "/address";
        Process pp = null;
        InputStreamReader ir = null;
        LineNumberReader input = null;
        InputStream in = null;
        try {
            pp = Runtime.getRuntime().exec(cmd);
            in = pp.getInputStream();
            ir = new InputStreamReader(in);
            input = new LineNumberReader(ir);

            // Only the first line of the command output is kept, trimmed.
            for (String str = ""; str != null; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();
                    break;
                }
            }

            try {
                try {
                    // exitValue throws IllegalThreadStateException while the process is still
                    // running. In that case the process is destroyed rather than left behind.
                    pp.exitValue();
                } catch (Exception e) {
                    // still running: stop it
                    try {
                        pp.destroy();
                    } catch (Exception e2) {

                    }
                }
            } catch (Error e) {

            }
        } catch (Exception ex) {
            LogUtil.logWarn(LOG_TAG, "getMac  ex " + ex.getClass().getSimpleName());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    LogUtil.logThrowable(LOG_TAG, e);
                }
            }
            if (ir != null) {
                try {
                    ir.close();
                } catch (Exception e) {
                    LogUtil.logThrowable(LOG_TAG, e);
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    LogUtil.logThrowable(LOG_TAG, e);
                }
            }
        }
        LogUtil.logInfo(LOG_TAG, "getMac macSerial:" + macSerial);

        // An empty or all-zero result from the command falls back to NetworkInterface.
        if (TextUtils.isEmpty(macSerial) || "00:00:00:00:00:00".equals(macSerial)) {
            macSerial = getMacFromNetworkInterface(type);
        }

        // Reached when NetworkInterface also gave "" or zeros. It does not catch
        // "02:00:00:00:00:00", which is returned as is.
        if (TextUtils.isEmpty(macSerial) || "00:00:00:00:00:00".equals(macSerial)) {
            String macPath = "/sys/class/net/" + type + "/address";
            LogUtil.logInfo(LOG_TAG, "getMacByFile macPath: " + macPath);
            File f = new File(macPath);
            String macSerial1 = null;
            if (f.exists()) {
                BufferedReader brStream = null;
                try {
                    brStream = new BufferedReader(new FileReader(macPath));
                    String text = brStream.readLine();
                    macSerial1 = text != null ? text.trim() : text;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // macSerial1 stays null when the file does not exist or the read throws, so null is
            // returned in those cases.
            macSerial = macSerial1;
        }

        LogUtil.logWarn(LOG_TAG, "getMac return macSerial:" + macSerial);
        return macSerial;
    }

    /**
     * The name match is case-insensitive. An interface with an all-zero address is skipped, and
     * the search moves on to the next one with the same name.
     */
    public static String getMacFromNetworkInterface(String type) {

        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!type.equalsIgnoreCase(nif.getName())) continue;

                byte[] macBytes = nif.getHardwareAddress();
                // Returns at once, without looking at any later interface.
                if (macBytes == null) {
                    return "02:00:00:00:00:00";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon. For example, bytes
                    // 0x00 0x1A 0x2B 0x3C 0x4D 0x5E give "00:1A:2B:3C:4D:5E:", and the trailing
                    // colon is removed below.
                    res1.append(String.format("%02X:",b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                String mac = res1.toString();
                if (!"00:00:00:00:00:00".equalsIgnoreCase(mac)) {
                    return mac;
                }
            }
        } catch (Exception ex) {
            LogUtil.logWarn(LOG_TAG, "getMacAddr failure");
        }

        return "02:00:00:00:00:00";
    }

    /** The advertising id (OAID) when one was obtained; none is here, so empty. */
    public static String oaid = "";

    /** The device's name as the receivers show it: maker and model. */
    public static String getDeviceName() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }
}
