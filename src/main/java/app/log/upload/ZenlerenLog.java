/*
 * Each level method first hands the line to the dispatcher, then to app.crash.Logger for logcat,
 * and returns that logger's result. The dispatcher is built lazily once AppInfo has a context;
 * until then, lines reach logcat only. Uploads share one background thread, so packing and posting
 * run one at a time, in the order they were submitted.
 */
package app.log.upload;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.crash.Logger;
import net.evberex.StatusListener;
import sdk.util.AppInfo;
import zenleren.device.DeviceInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's log facade (also called UploadLog, SdkLog, CastLog and AppLog by its callers). Each
 * line goes to logcat and, through the LogDispatcher, to the app's error callback and the
 * LogWriterThread's files; upload and reportEvent pack those files and send them.
 */
public class ZenlerenLog {
    public static LogDispatcher dispatcher;
    private static final ExecutorService uploads = Executors.newSingleThreadExecutor();
    /**
     * A per-thread flag that stops write from re-entering itself when the dispatcher, or anything
     * it calls, logs through this class on the same thread.
     */
    private static final ThreadLocal<Boolean> writing = new ThreadLocal<>();

    public static int debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
        return Logger.debug(tag, msg);
    }

    public static int info(String tag, String msg) {
        write(Log.INFO, tag, msg);
        return Logger.info(tag, msg);
    }

    public static int warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
        return Logger.warn(tag, msg);
    }

    public static int warn(String tag, Throwable tr) {
        return warn(tag, Log.getStackTraceString(tr));
    }

    public static int error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
        return Logger.error(tag, msg);
    }

    public static int error(String tag, Throwable tr) {
        return error(tag, Log.getStackTraceString(tr));
    }

    // error(tag, msg, throwable): called by DeviceUtils2.logImError
    public static int error(String tag, String msg, Throwable tr) {
        // The message and the stack trace are joined with a newline into one line for the
        // dispatcher.
        return error(tag, msg + "\n" + Log.getStackTraceString(tr));
    }

    /** The dispatcher and its writer thread, started on first use once the app has a context. */
    public static synchronized LogDispatcher getDispatcher() {
        // Both checks run inside the synchronized method, so concurrent first calls build only one
        // dispatcher. With no context it returns null, and the next call tries again.
        if (dispatcher == null && AppInfo.getContext() != null) {
            LogDispatcher created = new LogDispatcher();
            LogWriterThread writer = new LogWriterThread();
            created.writerThread = writer;
            // The writer is started, as a daemon that does not keep the process alive, only when
            // its running flag is set after construction.
            if (writer.running) {
                writer.setDaemon(true);
                writer.start();
            }
            dispatcher = created;
        }
        return dispatcher;
    }

    private static void write(int level, String tag, String msg) {
        // This thread is already inside write, so the dispatcher is skipped to avoid recursion;
        // the caller still logs to logcat.
        if (writing.get() != null) {
            return;
        }
        writing.set(Boolean.TRUE);
        try {
            LogDispatcher target = getDispatcher();
            if (target != null) {
                target.onError(level, tag + ": " + msg);
            }
        } catch (Exception e) {
            // A dispatcher failure goes straight to android.util.Log, so a logging failure never
            // reaches the caller.
            Log.w("ZenlerenLog", e);
        } finally {
            writing.remove();
        }
    }

    /**
     * Packs the logs into a zip named after prefix (the upload id when null) and posts it to url,
     * with the upload id, event type and data as request headers; the listener gets the code the
     * server answered (-1 when it answered nothing readable, 5 when there was nothing to pack).
     */
    public static void upload(Context context, String url, String prefix, String uploadId, String type,
                              String data, StatusListener listener) {
        Map<String, String> params = new HashMap<>();
        put(params, "euqid", uploadId);
        put(params, "et", type);
        put(params, "ed", data);
        send(url, prefix != null ? prefix : uploadId, params, listener);
    }

    /** The receiver's (or the cloud's) request for this side's logs of event eid. */
    public static void reportEvent(Context context, String url, String eid, String euqid, String type,
                                   String data, StatusListener listener) {
        Map<String, String> params = new HashMap<>();
        put(params, "eid", eid);
        put(params, "euqid", euqid);
        put(params, "et", type);
        put(params, "ed", data);
        // When euqid is null the zip is named from eid; for example, eid 42 gives E_42.
        send(url, euqid != null ? euqid : "E_" + eid, params, listener);
    }

    private static void send(String url, String prefix, Map<String, String> params, StatusListener listener) {
        DeviceInfo info = DeviceInfo.getInstance();
        put(params, "uid", info.getUid());
        put(params, "appid", info.appId);
        LogDispatcher target = getDispatcher();
        // Without a dispatcher, a writer or a log directory there is nothing to pack, so the
        // listener gets 5 at once, on the calling thread.
        if (target == null || target.writerThread == null || target.writerThread.logDir == null) {
            if (listener != null) {
                listener.onStatusChanged(5);
            }
            return;
        }
        uploads.execute(new UploadTask(target, prefix, url, params, listener));
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) {
            // Null values are dropped and the rest are percent-encoded, so a space becomes %20.
            params.put(key, Uri.encode(value));
        }
    }
}
