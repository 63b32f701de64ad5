/*
 * Opens one private SharedPreferences file for the process; getInstance creates it lazily with a
 * null context, so AppInfo's context is used.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.util.AppInfo;

/**
 * The cast SDK's preferences (user name, VIP uuid and session, report URI, receiver support,
 * bitrates), one per process.
 */
public class AppPrefs {
    public static AppPrefs instance;
    public final SharedPreferences prefs;

    /** A null context means the application's. */
    public AppPrefs(Context context) {
        Context ctx = context != null ? context : AppInfo.getContext();
        prefs = ctx.getSharedPreferences("zenleren_source_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs(null);
        }
        return instance;
    }
}
