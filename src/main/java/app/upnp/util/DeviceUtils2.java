/*
 * Gathers static helpers for the UPnP layer: logging in a message:detail form under the UPnP and
 * IMSDK tags, reflective loading of the service and mirror managers, and builders that turn
 * discovery data into LelinkServiceInfo objects. That data can be zenleRenTxt JSON, discrete
 * fields, a string map or a PIN-code JSON reply. Other helpers parse URL query strings, normalise
 * identifiers such as uuid: prefixes, text after ::, root-device targets and Second- timeouts,
 * escape XML, resolve content URIs to file paths and request runtime permissions. The only shared
 * state is the lazily set event bus. The loaders and most builders log failures and return null
 * instead of throwing.
 */
package app.upnp.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import app.text.ActivityNavigator;
import app.util.HashUtil;
import app.log.upload.ZenlerenLog;
import app.permission.PermissionCheckTask;
import app.permission.PermissionResultCallback;
import app.permission.RequestCodeValidator;
import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;
import zenleren.browse.ServiceManager;
import zenleren.callback.PlayerCallback;
import zenleren.device.DeviceInfo;
import zenleren.nfc.ParamsHolder;
import sdk.util.AppInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class DeviceUtils2 {
    /**
     * The app's one event bus, taken lazily by getInstance().
     */
    public static Bus instance;

    /**
     * Logs at warn level under the UPnP tag; the null detail makes the text end in a colon, e.g.
     * "scan failed:".
     */
    public static void warn(String message, Throwable throwable) {
        Log.w("UPnP", formatLogMessage(message, null), throwable);
    }

    /**
     * Checks the permission for this app's own process id and uid, giving the Context grant or
     * denial constant.
     */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * Loads the service manager implementation by class name and calls its Context constructor;
     * any failure, such as a missing class or one that is not a ServiceManager, is logged and
     * yields null, so callers must check for null.
     */
    public static ServiceManager createServiceManager(Context context) {
        // Start time, used only to log how many milliseconds loading took.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            ServiceManager serviceManager = (ServiceManager) Class.forName("app.zenleren.service.ZenlerenServiceManagerImpl").getConstructor(new Class[]{Context.class}).newInstance(new Object[]{context});
            ZenlerenLog.debug("ModuleLoader", "loadZenlerenServiceManager time:" + (System.currentTimeMillis() - currentTimeMillis));
            ZenlerenLog.debug("ModuleLoader", "com.hpplay.sdk.source.browse.impl.ZenlerenServiceManagerImpl initializ success");
            return serviceManager;
        } catch (Exception e) {
            ZenlerenLog.error("ModuleLoader", e);
            return null;
        }
    }

    /**
     * Returns null when the JSON cannot be parsed or has no non-empty zenleRenTxt object.
     */
    public static LelinkServiceInfo buildInfoFromZenlerenTxt(String uid, String name, String ip, String port, String pt, String json) {
        String tag = "ZenlerenServiceInfoCreator";
        try {
            // optJSONObject gives null when the key is missing or not an object, which falls
            // through to the empty branch below.
            JSONObject zenlerenTxt = new JSONObject(json).optJSONObject("zenleRenTxt");
            if (zenlerenTxt != null && zenlerenTxt.length() > 0) {
                com.hpplay.sdk.source.browse.info.BrowserInfo browseInfo = new com.hpplay.sdk.source.browse.info.BrowserInfo(1, 2);
                browseInfo.a = uid;
                browseInfo.b = name;
                browseInfo.c = ip;
                browseInfo.h = true;
                browseInfo.g = true;
                browseInfo.f = AppInfo.toInt(port);
                HashMap extras = new HashMap();
                // Every key is copied as a string through optString, so nested values arrive in
                // their text form.
                Iterator keys = zenlerenTxt.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    extras.put(key, zenlerenTxt.optString(key));
                }
                // pt and htv are written after the copied entries, so they override any same-named
                // keys from zenleRenTxt.
                extras.put("pt", pt);
                extras.put("htv", "1");
                browseInfo.i = extras;
                LelinkServiceInfo serviceInfo = new LelinkServiceInfo(2, browseInfo);
                return serviceInfo;
            }
            ZenlerenLog.debug("ZenlerenServiceInfoCreator", "getZenlerenTxtInfo zenlerenTxt is empty");
            return null;
        } catch (Exception e) {
            ZenlerenLog.error(tag, e);
            return null;
        }
    }

    /**
     * Builds an info entry from discrete fields; the same port string is stored under port,
     * lelinkport, airplay and raop.
     */
    public static LelinkServiceInfo buildServiceInfo(String uid, String name, String mac, String ip, String port, String pt, String version) {
        String tag = "ZenlerenServiceInfoCreator";
        int type = 1;
        try {
            // without an ip the entry is created with type 4 instead of 1
            if (TextUtils.isEmpty(ip)) {
                type = 4;
            }
            com.hpplay.sdk.source.browse.info.BrowserInfo browseInfo = new com.hpplay.sdk.source.browse.info.BrowserInfo(type, 2);
            browseInfo.a = uid;
            browseInfo.b = name;
            browseInfo.c = ip;
            browseInfo.g = true;
            browseInfo.f = AppInfo.toInt(port);
            HashMap extras = new HashMap();
            extras.put("u", uid);
            extras.put("pt", pt);
            extras.put("name", name);
            extras.put("ip", ip);
            extras.put("port", port);
            extras.put("lelinkport", port);
            extras.put("airplay", port);
            extras.put("raop", port);
            extras.put("devicemac", mac);
            // vv is written only for type 1 and defaults to "2" when no version is given; with ip
            // "" and version "3" the type is 4 and vv is left out entirely.
            if (type == 1) {
                if (TextUtils.isEmpty(version)) {
                    extras.put("vv", "2");
                } else {
                    extras.put("vv", version);
                }
            }
            browseInfo.i = extras;
            LelinkServiceInfo serviceInfo = new LelinkServiceInfo(2, browseInfo);
            return serviceInfo;
        } catch (Exception e) {
            ZenlerenLog.error(tag, e);
            return null;
        }
    }

    /**
     * Returns null for a null or empty map; remotePort must parse as an int, otherwise parseInt
     * throws, the error is logged as a warning and null is returned.
     */
    public static LelinkServiceInfo buildInfoFromMap(Map<String, String> map) {
        try {
            if (map != null && map.size() > 0) {
                // The no-argument info is filled in two places: fields on its member a, and a
                // separate BrowserInfo passed to a.b together with 7.
                LelinkServiceInfo serviceInfo = new LelinkServiceInfo();
                serviceInfo.a.e = (String) map.get("cname");
                serviceInfo.a.c = (String) map.get("ip");
                serviceInfo.a.d_4 = Integer.parseInt((String) map.get("remotePort"));
                serviceInfo.a.a = (String) map.get("deviceName");
                com.hpplay.sdk.source.browse.info.BrowserInfo browseInfo = new com.hpplay.sdk.source.browse.info.BrowserInfo(1, 7);
                browseInfo.c = (String) map.get("ip");
                browseInfo.b = (String) map.get("deviceName");
                browseInfo.a = (String) map.get("cname");
                browseInfo.f = Integer.parseInt((String) map.get("remotePort"));
                HashMap extras = new HashMap();
                extras.put("name", map.get("deviceName"));
                extras.put("ip", map.get("ip"));
                extras.put("u", map.get("cname"));
                extras.put("lelinkport", map.get("remotePort"));
                extras.put("port", map.get("remotePort"));
                extras.put("raop", map.get("remotePort"));
                extras.put("airplay", map.get("remotePort"));
                // Both version keys are fixed values, not read from the map.
                extras.put("vv", "2");
                extras.put("version", "2.0");
                browseInfo.i = extras;
                serviceInfo.a.b(7, browseInfo);
                return serviceInfo;
            }
        } catch (Exception e) {
            ZenlerenLog.warn("ZenlerenServiceInfoCreator", e.toString());
        }
        return null;
    }

    /**
     * Needs a non-null object: there is no catch, so null throws here instead of yielding null as
     * the other builders do.
     */
    public static LelinkServiceInfo buildInfoFromJson(JSONObject jSONObject, String pinCode) {
        if (jSONObject.length() <= 0) {
            ZenlerenLog.debug("ZenlerenServiceInfoCreator", "getNetPinCodeInfo data json is empty");
            return null;
        }
        // optString gives "" for absent keys and optInt gives 0, so a reply without link_port is
        // stored with lelinkport "0".
        String ip = jSONObject.optString("ip");
        String raopPort = jSONObject.optString("raop_port");
        String airplayPort = jSONObject.optString("airplay_port");
        String mirrorPort = jSONObject.optString("mirror_port");
        int linkPort = jSONObject.optInt("link_port");
        jSONObject.optString("agent_port");
        String remotePort = jSONObject.optString("remote_port");
        String mac = jSONObject.optString("mac");
        String version = jSONObject.optString("version");
        jSONObject.optString("tmp");
        jSONObject.optString("hostname");
        String name = jSONObject.optString("name");
        jSONObject.optString("extendStr");
        String pt = jSONObject.optString("pt");
        com.hpplay.sdk.source.browse.info.BrowserInfo browseInfo = new com.hpplay.sdk.source.browse.info.BrowserInfo(1, 5);
        browseInfo.b = name;
        browseInfo.c = ip;
        browseInfo.f = linkPort;
        HashMap extras = new HashMap();
        extras.put("ip", ip);
        extras.put("lelinkport", String.valueOf(linkPort));
        extras.put("airplay", airplayPort);
        extras.put("mirror", mirrorPort);
        extras.put("remote", remotePort);
        extras.put("raop", raopPort);
        extras.put("version", version);
        extras.put("devicemac", mac);
        extras.put("pt", pt);
        browseInfo.i = extras;
        LelinkServiceInfo serviceInfo = new LelinkServiceInfo(6, browseInfo);
        serviceInfo.a.g = pinCode;
        return serviceInfo;
    }

    public static ParamsHolder parseQuery(String url) {
        ParamsHolder paramsHolder = new ParamsHolder();
        String trimmed = "";
        if (url != null) {
            trimmed = url.trim();
        }
        if (trimmed.equals("")) {
            return paramsHolder;
        }
        String[] parts = trimmed.split("\\?");
        String path = parts[0];
        if (parts.length == 1) {
            return paramsHolder;
        }
        String separator = "=";
        String[] pairs = parts[1].split("&");
        paramsHolder.params = new HashMap();
        for (String pair : pairs) {
            String[] keyValue = pair.split(separator);
            paramsHolder.params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        return paramsHolder;
    }

    /**
     * Hashes the upper-cased device id plus current milliseconds with HashUtil.toMd5Hex and
     * upper-cases the result; two calls in the same millisecond give the same id.
     */
    public static String createSessionId() {
        return HashUtil.toMd5Hex((DeviceInfo.getInstance().getId() + String.valueOf(System.currentTimeMillis())).toUpperCase()).toUpperCase();
    }

    /**
     * Queries only the _data column and returns its value from the first row, or null when there
     * is no cursor or no row. The finally block closes the cursor even when getColumnIndexOrThrow
     * throws because the column is absent.
     */
    public static String getFilePathFromUri(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = new String[]{"_data"};
        String path = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return path;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static final String toUuid(String value) {
        return ActivityNavigator.concatTwo("uuid:", value);
    }

    /**
     * "uuid:1234" gives "1234"; text without the prefix comes back unchanged, and null gives "".
     */
    public static final String stripUuidPrefix(String value) {
        if (value == null) {
            return "";
        }
        return !value.startsWith("uuid:") ? value : value.substring("uuid:".length(), value.length());
    }

    /**
     * Keeps the trimmed part before the first ::, e.g. "uuid:ab::urn:x" gives "uuid:ab"; without
     * :: the whole value is trimmed, and null gives "".
     */
    public static final String stripAfterDoubleColon(String value) {
        if (value == null) {
            return "";
        }
        String separator = "::";
        int index = value.indexOf(separator);
        if (index < 0) {
            return value.trim();
        }
        return new String(value.getBytes(), 0, index).trim();
    }

    /**
     * Parses the text after the first dash, so "Second-1800" gives 1800; with no dash indexOf is
     * -1 and the whole text is parsed. Null, an empty tail or non-numeric text such as "infinite"
     * are caught and give -1, matching what formatTimeout writes for -1.
     */
    public static final long parseLongAfterDash(String value) {
        long result = -1;
        try {
            return Long.parseLong(value.substring(value.indexOf('-') + 1, value.length()));
        } catch (Exception unused) {
            return result;
        }
    }

    /**
     * Matches the target with or without surrounding double quotes; null is false.
     */
    public static final boolean isRootDevice(String value) {
        if (value == null) {
            return false;
        }
        boolean equals = value.equals("upnp:rootdevice");
        String quoted = "\"upnp:rootdevice\"";
        if (!equals) {
            return value.equals(quoted);
        }
        return true;
    }

    /**
     * Only -1 maps to infinite; every other value, other negatives included, follows the Second-
     * prefix, e.g. 1800 becomes Second-1800.
     */
    public static final String formatTimeout(long seconds) {
        String prefix = "Second-";
        if (seconds == -1) {
            return "infinite";
        }
        return ActivityNavigator.newBuilder(prefix).append(Long.toString(seconds)).toString();
    }

    /**
     * On API 23 and later an activity implementing RequestCodeValidator first checks the code,
     * then the system request is made. Below 23 a PermissionCheckTask is posted to the main looper
     * only when the activity implements PermissionResultCallback, so it runs after this call
     * returns; other activities get no request at all.
     */
    public static void requestPermissionsCompat(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity instanceof RequestCodeValidator) {
                ((RequestCodeValidator) activity).validateRequestPermissionsRequestCode(requestCode);
            }
            activity.requestPermissions(permissions, requestCode);
        } else if (activity instanceof PermissionResultCallback) {
            new Handler(Looper.getMainLooper()).post(new PermissionCheckTask(permissions, activity, requestCode));
        }
    }

    /**
     * Uses the IMSDK tag and the message:detail form with an empty detail.
     */
    public static void logImError(String message, Throwable throwable) {
        ZenlerenLog.error("IMSDK", formatImMessage(message, null), throwable);
    }

    public static void logDebug(String message, String detail) {
        Log.d("UPnP", formatLogMessage(message, detail));
    }

    public static void logDebugWithThrowable(String message, String detail, Throwable throwable) {
        Log.d("UPnP", formatLogMessage(message, detail), throwable);
    }

    public static void logImInfo(String message, String detail) {
        ZenlerenLog.info("IMSDK", formatImMessage(message, detail));
    }

    /**
     * Null parts become empty strings, so (null, "x") gives ":x" and the colon is always present.
     */
    public static String formatImMessage(String message, String detail) {
        return ActivityNavigator.concatThree(message == null ? "" : message, ":", detail == null ? "" : detail);
    }

    /**
     * Same reflective loading as createServiceManager but for the mirror implementation; any
     * failure yields null.
     */
    public static PlayerCallback createMirrorManager(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            PlayerCallback mirrorController = (PlayerCallback) Class.forName("com.hpplay.sdk.source.mirror.MirrorManagerImpl").getConstructor(new Class[]{Context.class}).newInstance(new Object[]{context});
            ZenlerenLog.debug("ModuleLoader", "loadZenlerenMirrorManager time:" + (System.currentTimeMillis() - currentTimeMillis));
            ZenlerenLog.debug("ModuleLoader", "com.hpplay.sdk.source.mirror.MirrorManagerImpl initializ success");
            return mirrorController;
        } catch (Exception e) {
            ZenlerenLog.error("ModuleLoader", e);
            return null;
        }
    }

    /**
     * Replaces the five XML special characters with entities, so a<b gives a&lt;b. Null gives
     * null.
     */
    public static final String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // start marks the first character not yet copied; each special character flushes the run
        // before it, then appends its entity.
        StringBuffer stringBuffer = new StringBuffer();
        int length = value.length();
        char[] chars = new char[length];
        value.getChars(0, length, chars, 0);
        String entity = null;
        int start = 0;
        for (int index = 0; index < length; index++) {
            char c = chars[index];
            if (c == '\"') {
                entity = "&quot;";
            } else if (c == '<') {
                entity = "&lt;";
            } else if (c == '>') {
                entity = "&gt;";
            } else if (c == '&') {
                entity = "&amp;";
            } else if (c == '\'') {
                entity = "&apos;";
            }
            if (entity != null) {
                stringBuffer.append(chars, start, index - start);
                stringBuffer.append(entity);
                start = index + 1;
                entity = null;
            }
        }
        // start moves past 0 only once a character has been replaced, so 0 means nothing needed
        // escaping and the original string is returned without a copy. For "1>0": "1" is copied,
        // &gt; appended, start becomes 2, and the tail "0" gives 1&gt;0.
        if (start == 0) {
            return value;
        }
        stringBuffer.append(chars, start, length - start);
        return stringBuffer.toString();
    }

    public static void logImDebug(String message, String detail) {
        ZenlerenLog.debug("IMSDK", formatImMessage(message, detail));
    }

    /**
     * Joins message and detail with a colon for UPnP-tagged logs, turning null parts into empty
     * strings.
     */
    public static String formatLogMessage(String message, String detail) {
        return ActivityNavigator.concatThree(message == null ? "" : message, ":", detail == null ? "" : detail);
    }

    /**
     * Synchronized so that concurrent first calls take the one bus once.
     */
    public static synchronized Bus getInstance() {
        if (instance == null) {
            instance = RxBus.get();
        }
        return instance;
    }
}
