package app.log.upload;

import android.util.Log;

import app.crash.Logger;

/**
 * The SDK's log facade (also called UploadLog, SdkLog, CastLog and AppLog by its callers).
 */
public class ZenlerenLog {

    public static int debug(String tag, String msg) {
        return Logger.debug(tag, msg);
    }

    public static int info(String tag, String msg) {
        return Logger.info(tag, msg);
    }

    public static int warn(String tag, String msg) {
        return Logger.warn(tag, msg);
    }

    public static int warn(String tag, Throwable tr) {
        return Logger.warn(tag, Log.getStackTraceString(tr));
    }

    public static int error(String tag, String msg) {
        return Logger.error(tag, msg);
    }

    public static int error(String tag, Throwable tr) {
        return Logger.error(tag, Log.getStackTraceString(tr));
    }

    // error(tag, msg, throwable): called by DeviceUtils2.logImError
    public static int error(String tag, String msg, Throwable tr) {
        return Logger.error(tag, msg + "\n" + Log.getStackTraceString(tr));
    }
}
