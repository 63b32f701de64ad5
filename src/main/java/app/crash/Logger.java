package app.crash;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    /**
     * Messages whose priority is below this value are dropped; raising it to Log.WARN silences
     * debug and info calls.
     */
    public static int minLevel = Log.DEBUG;

    /**
     * 调试日志
     */
    public static int debug(String tag, String msg) {
        return println(Log.DEBUG, tag, msg);
    }

    /**
     * 错误日志
     */
    public static int error(String tag, String msg) {
        return println(Log.ERROR, tag, msg);
    }

    /**
     * 普通日志
     */
    public static int info(String tag, String msg) {
        return println(Log.INFO, tag, msg);
    }

    /**
     * 日志打印方法
     * @param priority 日志级别
     * @param tag 日志tag
     * @param msg 日志消息
     * @return Log.println 的返回值，级别低于 minLevel 时为 -1
     */
    public static int println(int priority, String tag, String msg) {
        // An empty or null msg is logged as the text "null", since an empty message cannot be
        // passed on; filtered calls return -1.
        return (minLevel <= priority) 
            ? Log.println(priority, tag, TextUtils.isEmpty(msg) ? "null" : msg)
            : -1;
    }

    /**
     * 警告日志
     */
    public static int warn(String tag, String msg) {
        return println(Log.WARN, tag, msg);
    }
}
