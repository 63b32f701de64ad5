/*
 * Receives error messages, forwards each one to the callback held by DeviceInfo, and hands the
 * text to the shared LogWriterThread. It does this by pushing the text onto that thread's pending
 * queue and tuning the thread's batch size. packLogs gathers the two rotating log files into a
 * staging folder inside the writer's log directory, zips that folder under the given prefix and
 * returns the archive path. UploadTask calls packLogs before uploading, and it raises the busy
 * flag around that run.
 */
package app.log.upload;

import android.util.Log;

import app.util.HashUtil;
import zenleren.callback.ErrorCallback;
import app.prefs.AppPrefs;
import zenleren.device.DeviceInfo;
import device.util.PathUtil;

import java.io.File;

public class LogDispatcher implements ErrorCallback {
    public LogWriterThread writerThread;
    public boolean busy;

    @Override
    public void onError(int code, String msg) {
        ErrorCallback errorCallback = DeviceInfo.getInstance() != null ?
                DeviceInfo.getInstance().errorCallback : null;
        if (errorCallback != null) {
            errorCallback.onError(code, msg);
        }
        if (this.writerThread != null) {
            // 日志密集时提高批量写入阈值
            if (System.currentTimeMillis() - this.writerThread.lastLogTime < 100L) {
                this.writerThread.flushThreshold = 5000;
            } else {
                this.writerThread.flushThreshold = 1000;
            }

            // The pending queue holds at most 2000 lines, so when it is full the oldest line is
            // dropped and the newest one is kept.
            if (!this.writerThread.pendingLines.offer(msg)) {
                this.writerThread.pendingLines.poll();
                this.writerThread.pendingLines.offer(msg);
            }
            // Stored after queueing so that the next call measures its gap from this message.
            this.writerThread.lastLogTime = System.currentTimeMillis();
        }
    }

    /**
     * 打包日志，返回压缩包路径
     */
    public final String packLogs(String prefix, boolean needUpload) {
        File logZipFile = null;
        Log.i("LogDispatcher", "start baleLogs --------");
        // Any failure while packing, including an unset writer thread or a missing stored path, is
        // caught below and becomes a null return.
        try {
            String pathname = PathUtil.join(writerThread.logDir, "logs");

            File logFilePath = new File(pathname);
            // The staging folder is wiped first so that files from an earlier pack never end up in
            // the new archive.
            if (logFilePath.exists()) {
                HashUtil.deleteRecursively(logFilePath);
            }
            logFilePath.mkdirs();

            // These are the paths that the LogWriterThread constructor stores on every start.
            String curLogFilePath = AppPrefs.getInstance().prefs.getString("key_log_path", null);
            String curLog2FilePath = AppPrefs.getInstance().prefs.getString("key_log2_path", null);

            File file = new File(curLogFilePath);
            if (file.exists()) {
                HashUtil.copyFile(file,
                        new File(logFilePath,
                                file.getName()));
            }

            File file2 = new File(curLog2FilePath);
            if (file2.exists()) {
                HashUtil.copyFile(file2,
                        new File(logFilePath,
                                file2.getName()));
            }

            // Every earlier file in the log directory whose name ends in zip is deleted, so only
            // the archive built below remains.
            File[] files = new File(writerThread.logDir).listFiles();
            for (int i = 0; i < files.length; i++) {
                File file1 = files[i];
                if (file1.getName().endsWith("zip")) {
                    file1.delete();
                }
            }

            String filename = prefix + "_2004.zip";
            Log.i("LogDispatcher", "baleLogs: filename =" + filename);
            logZipFile = new File(writerThread.logDir,
                    filename);

            HashUtil.zipDirectory(logFilePath.getAbsolutePath(), logZipFile.getAbsolutePath());
            // The staging folder is only needed as input to the zip, so it is removed once the
            // archive exists.
            HashUtil.deleteRecursively(logFilePath);
            // Only when asked, the archive is also copied to a fixed external-storage file.
            // Failures in that copy are logged and do not change the returned path.
            if (needUpload) {
                try {
                    File toFile = new File("/mnt/sdcard/acme.zip");
                    if (!toFile.exists()) {
                        toFile.createNewFile();
                    }
                    writerThread.copyFile(logZipFile.getAbsoluteFile(), toFile);
                } catch (Exception e) {
                    ZenlerenLog.warn("LogWriterThread", e);
                }
            }
        } catch (Exception e) {
            Log.e("LogDispatcher", "baleLogs: " + e.toString());
            return null;
        }

        return logZipFile.getAbsolutePath();
    }
}
