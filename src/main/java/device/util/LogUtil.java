/*
 * Formats messages with the current thread name and the caller's tag, then writes them under one
 * shared Android log tag. The static logLevel filters them by severity. Each method returns the
 * text it logged, or "" when the level suppressed it.
 */
package device.util;

import android.util.Log;

public class LogUtil {
    // messages are dropped when logLevel is above the level's threshold (info 30, warn 40, error 50)
    public static int logLevel = 30;
    private static final String APP_LOG_TAG = "castlink-log";

    public static String logError(String tag, String msg) {
        String message = "";
        if (logLevel > 50) {
            return message;
        }
        message = buildMessage(tag, msg);
        Log.e(APP_LOG_TAG, message);
        return message;
    }

    /**
     * Null parts become "". For example, tag "DeviceUtil" and msg "x" on thread "main" give
     * "[main]:DeviceUtil:x".
     */
    public static String buildMessage(String tag, String msg) {
        String safeTag = tag == null ? "" : tag;
        String safeMsg = msg == null ? "" : msg;
        String message = new StringBuilder().append(safeTag).append(":").append(safeMsg).toString();
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(Thread.currentThread().getName()).append("]:").append(message);
        return sb.toString();
    }

    public static String logInfo(String tag, String msg) {
        String message = "";
        if (logLevel > 30) {
            return message;
        }
        message = buildMessage(tag, msg);
        Log.i(APP_LOG_TAG, message);
        return message;
    }

    public static String logWarn(String tag, String msg) {
        String message = "";
        if (logLevel > 40) {
            return message;
        }
        message = buildMessage(tag, msg);
        Log.w(APP_LOG_TAG, message);
        return message;
    }


    public static String logWarnThrowable(String tag, String msg, Throwable tr) {
        String message = "";
        if (logLevel > 40) {
            return message;
        }

        message = buildMessage(tag, msg);
        Log.w(APP_LOG_TAG, message, tr);
        return message;
    }

    /**
     * Logs at warn level with an empty message, for example "[main]:DeviceUtil:". The stack trace
     * is passed to Log.w.
     */
    public static String logThrowable(String tag, Throwable tr) {
        String message = "";
        if (logLevel > 40) {
            return message;
        }

        message = buildMessage(tag, null);
        Log.w(APP_LOG_TAG, message, tr);
        return message;
    }
}
