/*
 * Thin wrappers over android.util.Log: verbose and error lines go under the fixed tag, while
 * debug, info and warn take the caller's tag.
 */
package app.common;

import android.util.Log;

/** The trace logger of the file and crypto helpers; an untagged message goes under "TraceLog". */
public final class TraceLog {

    private static final String TAG = "TraceLog";

    private TraceLog() {
    }

    public static void printVerbose(String message) {
        // String.valueOf turns a null message into the text "null", so Log always gets a string.
        Log.v(TAG, String.valueOf(message));
    }

    public static void printError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void printDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void printInfo(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void printWarn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }
}
