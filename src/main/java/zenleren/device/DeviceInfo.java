/*
 * Holds the SDK's settings and identity in one lazily created, process-wide instance whose public
 * fields other code reads and writes directly. The device id is made once and kept in the SDK's
 * preferences, while uuid lasts only for the process. The other ids are derived at each call: the
 * uid falls back to the device id until one is saved, and the hardware id and MAC are worked out
 * from the device id or the system.
 */
package zenleren.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

import app.prefs.AppPrefs;
import device.util.DeviceUtil;
import sdk.report.MonitorReporter;
import sdk.util.AppInfo;
import zenleren.callback.ErrorCallback;

/**
 * The cast SDK's session and device data, one per process: the app key and secret it was
 * initialised with, what the auth server gave (token, uid, tid, authToken, authSession; empty
 * while unauthenticated) and this device's ids.
 */
public class DeviceInfo {
    /**
     * Created on first use by getInstance(); all callers share it.
     */
    private static DeviceInfo instance;
    /** The id of this cast session. */
    public String sessionId;
    public String appKey;
    public String appSecret;
    /** The app id: the app key's number part. */
    public String appId;
    public String port;
    public String tUid;
    public String token;
    public String tid;
    public String uri;
    public String reportUri;
    public String uuid;
    public String deviceId;
    public String clientUid;
    public String encryptKey;
    public String decodeKey;
    public String authToken;
    public String authSession;
    public String action;
    public String staffName;
    public String staffId;
    public boolean filterTv501Ver;
    public ErrorCallback errorCallback;
    public MonitorReporter monitorReporter;

    /**
     * Synchronized, so two threads asking at once cannot create two instances.
     */
    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /** Creates the instance and loads the ids kept in the SDK's preferences. */
    public static void init(Context context) {
        // The context is not read; the ids come from AppPrefs.
        getInstance().load();
    }

    /** The name the control point logs its actions under. */
    public String getControlPoint() {
        return "ZenlerenControlPoint";
    }

    /** Reads the ids kept in the SDK's preferences, making the device id once. */
    public synchronized void load() {
        SharedPreferences prefs = AppPrefs.getInstance().prefs;
        deviceId = prefs.getString("key_device_id", null);
        if (TextUtils.isEmpty(deviceId)) {
            // A random UUID without its dashes, 32 hex characters. It is saved at once, so later
            // loads and restarts reuse it.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("key_device_id", deviceId).apply();
        }
        String savedUid = prefs.getString("key_uid", null);
        // An empty saved uid leaves clientUid as it is, so a uid already set in memory is not
        // wiped.
        if (!TextUtils.isEmpty(savedUid)) {
            clientUid = savedUid;
        }
    }

    /** The uid the auth server gave, or this device's id while unauthenticated. */
    public String getUid() {
        if (!TextUtils.isEmpty(clientUid)) {
            return clientUid;
        }
        // Until a uid is known, the device id stands in for it, so the uid is never empty once the
        // preferences can be read.
        return getDeviceId();
    }

    public String getClientUid() {
        return getUid();
    }

    public String getDeviceId() {
        // Loads lazily, so the getters below work even when init() was never called.
        if (deviceId == null) {
            load();
        }
        return deviceId;
    }

    public String getId() {
        return getDeviceId();
    }

    public String getUuid() {
        // Made once per process and never saved, so it changes after every restart.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The hardware id: a digest of the device id. */
    public String getHid() {
        // An MD5 of the device id, so it stays the same for as long as the device id does.
        return AppInfo.stringMd5(getDeviceId());
    }

    /** The MAC address as 12 hex digits (the device id's first 12 when the MAC is unknown). */
    public String getMac() {
        String mac = DeviceUtil.getMacAddress(AppInfo.getContext());
        // An empty result or that fixed address falls back to the device id's first 12 characters.
        if (TextUtils.isEmpty(mac) || "02:00:00:00:00:00".equals(mac)) {
            return getDeviceId().substring(0, 12);
        }
        // The separators are stripped and the letters lowered: "AA:BB:CC:11:22:33" gives
        // "aabbcc112233".
        return mac.replace(":", "").toLowerCase();
    }

    public String getMacAddress() {
        return getMac();
    }

    public String getClientId() {
        return getMac();
    }

    public String getImei() {
        return DeviceUtil.getImei(AppInfo.getContext());
    }

    public String getAppVersion() {
        return AppInfo.getAppVersion(AppInfo.getContext());
    }

    /** "width*height" of the screen. */
    public String getScreenInfo() {
        android.util.DisplayMetrics metrics = AppInfo.getContext().getResources().getDisplayMetrics();
        // A 1080 by 1920 display gives "1080*1920".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }
}
