package com.danikula.videocache;

import android.util.Log;

/** Stand-in for AndroidVideoCache's debug logger (not served): only the member HashUtil calls. */
public class HttpProxyCacheDebuger {

    public static void printfWarning(String tag, String message) {
        Log.w(tag, message);
    }
}
