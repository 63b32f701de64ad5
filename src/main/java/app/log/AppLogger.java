/*
 * Sends app messages to app.crash.Logger under the single tag AppLogger: log writes at info level
 * and debug at debug level.
 */
package app.log;

import app.crash.Logger;

/**
 * The app's log facade: messages go to logcat under one tag through app.crash.Logger.
 */
public class AppLogger {
    public static final String TAG = "AppLogger";

    public static int log(String msg) {
        return Logger.info(TAG, msg);
    }

    public static int debug(String msg) {
        return Logger.debug(TAG, msg);
    }
}
