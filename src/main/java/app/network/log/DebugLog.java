/*
 * Writes network debug lines to logcat at debug level under the caller's tag; a null message
 * becomes "null".
 */
package app.network.log;

import android.util.Log;

/** The network layer's debug log. */
public final class DebugLog {

    private DebugLog() {
    }

    public static void print(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
