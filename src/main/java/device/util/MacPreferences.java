/*
 * Keeps the last known MAC in the default SharedPreferences, Base64-encoded under "key_mac_b".
 * DeviceUtil creates the shared instance lazily. The constructor migrates a plain value from
 * "key_mac" into the encoded key and then removes the old key.
 */
package device.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

public class MacPreferences {

    public SharedPreferences prefs;

    public static MacPreferences instance;

    public MacPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            String macA = prefs.getString("key_mac", null);
            if (!TextUtils.isEmpty(macA)) {
                saveMac(macA);
            }
            // The old key is removed whether or not it held a value. commit writes synchronously,
            // before the constructor returns.
            prefs.edit().remove("key_mac").commit();
        } catch (Exception e) {
            LogUtil.logThrowable("Preference", e);
        }
    }

    public void saveMac(String mac) {
        try {
            // Flag 0 is Base64.DEFAULT, which adds line breaks. DeviceUtil decodes with the same
            // flag.
            String e = Base64.encodeToString(mac.getBytes("UTF-8"), 0);
            prefs.edit().putString("key_mac_b", e).commit();
        } catch (Exception ex) {
            LogUtil.logThrowable("Preference", ex);
        }
    }
}
