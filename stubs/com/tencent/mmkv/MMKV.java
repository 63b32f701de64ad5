/*
 * Stand-in for MMKV (com.tencent:mmkv): its native library can't load on this host, so the store is
 * backed by SharedPreferences. Only the members the app calls.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A key-value store; initialize must run once before defaultMMKV.
 */
public class MMKV {
    private static Context appContext;
    private static MMKV defaultInstance;

    public final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Returns the folder the store lives in.
     */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        // The store is opened anew in the context given.
        defaultInstance = null;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        if (defaultInstance == null) {
            // Calling this before initialize fails here with a NullPointerException on the null
            // context, while MMKV throws an IllegalStateException.
            defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public String decodeString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void removeValueForKey(String key) {
        preferences.edit().remove(key).commit();
    }
}
