/*
 * A background thread that appends timestamped log lines to one of two rotating files in an hplog
 * folder under the app's data directory. Producers push raw text onto pendingLines, and run takes
 * one line at a time, stamps it and parks it in bufferedLines. Once flushThreshold lines have
 * gathered, run writes the whole batch at once. When the active file reaches maxFileSize the
 * thread swaps to the other file. Separately, whenever the primary file is full it is copied to a
 * cache file and emptied. All paths are kept in shared preferences, so a restart resumes on the
 * last active file and LogDispatcher can find the files for packing.
 */
package app.log.upload;

import android.text.TextUtils;
import android.util.Log;

import app.prefs.AppPrefs;
import sdk.util.AppInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.LinkedBlockingQueue;

public class LogWriterThread extends Thread {
    /**
     * Shared by all instances and used only inside run to format each line's timestamp prefix.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    public static Date currentDate = new Date();

    /**
     * Holds raw messages from producers, up to 2000 of them. LogDispatcher drops the oldest
     * message when this queue is full.
     */
    public LinkedBlockingQueue<String> pendingLines = new LinkedBlockingQueue(2000);
    /**
     * Holds stamped lines waiting for the next batch write, up to 5000 of them.
     */
    public LinkedBlockingQueue<String> bufferedLines = new LinkedBlockingQueue(5000);

    public String logPath;
    public String log2Path;
    public String cacheLogPath;

    /**
     * Set true only by the constructor, and only when both file paths were resolved. run keeps
     * looping while it stays true.
     */
    public volatile boolean running = false;
    public String logDir;
    /**
     * This is 4 MiB, i.e. 4194304 bytes, the size at which a log file counts as full.
     */
    public int maxFileSize = 4096 * 1024;
    /**
     * The number of lines per batch write, which LogDispatcher switches between 1000 and 5000.
     */
    public int flushThreshold = 1000;
    public long lastLogTime = 0;

    public LogWriterThread() {
        android.content.Context application = AppInfo.getContext();
        // Without an application context no paths are set, so running stays false and run writes
        // nothing.
        if (application != null) {
            logDir = application.getApplicationContext().getFilesDir().getParent() + "/files/hplog/";
            Log.i("LogWriterThread", "makeLogFile: patchdir = " + this.logDir);

            File logDirFile = new File(logDir);
            if (!logDirFile.exists()) {
                logDirFile.mkdirs();
            }

            File logFile = new File(logDir, "sourceLog.log");
            File log2File = new File(logDir, "sourceLog2.log");
            File cacheLogFile = new File(logDir, "cacheLog.log");
            // The cache path is stored only when the cache file is first created, so later starts
            // rely on the value already in preferences.
            if (!cacheLogFile.exists()) {
                try {
                    cacheLogFile.createNewFile();
                    this.cacheLogPath = cacheLogFile.getAbsolutePath();
                    AppPrefs.getInstance().prefs.edit().putString("key_cache_log_path",
                            this.cacheLogPath).apply();
                } catch (Exception e) {
                    Log.w("LogWriterThread", e);
                }
            }

            // key_log_cur_path is seeded with the primary file only when that file is first
            // created. An existing value from an earlier session, which may point at the secondary
            // file, is therefore kept.
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                    AppPrefs.getInstance().prefs.edit().putString("key_log_cur_path",
                            logFile.getAbsolutePath()).apply();
                } catch (IOException e) {
                    Log.w("LogWriterThread", e);
                }
            }

            if (!log2File.exists()) {
                try {
                    log2File.createNewFile();
                } catch (IOException e) {
                    Log.w("LogWriterThread", e);
                }
            }
            // Both file paths are stored on every start, and packLogs reads them back from
            // preferences.
            this.logPath = logFile.getAbsolutePath();
            AppPrefs.getInstance().prefs.edit().putString("key_log_path",
                    this.logPath).apply();

            this.log2Path = log2File.getAbsolutePath();
            AppPrefs.getInstance().prefs.edit().putString("key_log_path",
                    this.logPath).apply();
            AppPrefs.getInstance().prefs.edit().putString("key_log2_path",
                    this.log2Path).apply();

            String path = logFile.getAbsolutePath();
        }

        if (!TextUtils.isEmpty(this.logPath) && !TextUtils.isEmpty(this.log2Path)) {
            this.running = true;
            Log.i("LogWriterThread", "mLogPath = " + this.logPath);
            Log.i("LogWriterThread", "mLog2Path = " + this.log2Path);
        }
    }

    public static void clearFile(String path) {
        File file = new File(path);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            // A FileWriter opened without append truncates the file to zero length.
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write("");
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            Log.w("LogWriterThread", e);
        }
    }

    // 切换到另一个日志文件，若其已满则先清空
    public final String switchLogPath(String currentPath, long logLength, long log2Length) {
        String logPath;
        // Toggles between the two paths, moving from the primary file to the secondary one and
        // back. Only the target file is cleared, and only if it has reached maxFileSize. For
        // example, leaving a full primary while the secondary holds 4.2 MB empties the secondary
        // first, whereas a 1 MB secondary is simply appended to.
        if (currentPath.equals(this.logPath)) {
            if (log2Length >= this.maxFileSize) {
                clearFile(this.log2Path);
            }
            logPath = this.log2Path;
        } else {
            if (logLength >= this.maxFileSize) {
                clearFile(this.logPath);
            }
            logPath = this.logPath;
        }

        Log.w("LogWriterThread", "change log path to: " + logPath);
        return logPath;
    }

    /**
     * 拷贝文件
     */
    public final void copyFile(File fromFile, File toFile) throws IOException {
        FileInputStream inputStream = null;
        OutputStream outputStream = null;

        // Overwrites toFile. Errors while copying are only logged, but errors while closing the
        // streams propagate to the caller.
        try {
            inputStream = new FileInputStream(fromFile);
            outputStream = new FileOutputStream(toFile);

            byte[] buf = new byte[1024];
            int length;
            while ((length = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, length);
            }
        } catch (Exception e) {
            Log.w("LogWriterThread", e);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    @Override
    public void run() {
        super.run();

        StringBuilder msgBuilder;
        File logFile;
        File log2File;
        File curLogFile;

        try {
            Log.w("LogWriterThread", "start writing log to local file");
            // Resumes on the file that was active when the previous session stopped, falling back
            // to the primary file.
            String curLogPath = AppPrefs.getInstance().prefs.getString("key_log_cur_path", null);
            if (TextUtils.isEmpty(curLogPath)) {
                curLogPath = this.logPath;
            }

            logFile = new File(logPath);
            log2File = new File(log2Path);
            curLogFile = new File(curLogPath);

            BufferedWriter bufferedWriter = null;
            msgBuilder = null;
            // running is checked once per line and take blocks until a line arrives, so setting it
            // false ends the loop only after the next message arrives.
            while (running) {
                long logLength = logFile.length();
                long log2Length = log2File.length();
                // The size check runs before each line, but data reaches disk only in batches. A
                // file can therefore grow past maxFileSize by up to one batch before the swap.
                if (curLogFile.length() >= maxFileSize) {
                    // 切换日志，最大为4M
                    curLogPath = switchLogPath(curLogPath, logLength, log2Length);
                    curLogFile = new File(curLogPath);
                    // The old writer is closed and set to null so that the block below reopens on
                    // the new path.
                    if (bufferedWriter != null) {
                        try {
                            bufferedWriter.close();
                        } catch (IOException e) {
                            Log.w("LogWriterThread", e);
                        }
                    }
                    bufferedWriter = null;
                }

                // Reopening also records the active path so that a restart resumes on it, and the
                // new writer appends rather than overwrites.
                if (bufferedWriter == null) {
                    AppPrefs.getInstance().prefs.edit().putString("key_log_cur_path",
                            curLogPath).apply();
                    bufferedWriter = new BufferedWriter(new OutputStreamWriter(
                            new FileOutputStream(curLogPath,
                                    true)));
                    msgBuilder = new StringBuilder();
                }

                String extra = pendingLines.take();

                // Each stamped line is a timestamp in yyyy-MM-dd-HH-mm-ss form, two spaces, the
                // message and then CRLF. The builder is reused for every line, so it is emptied
                // first.
                msgBuilder.delete(0, msgBuilder.length());
                currentDate.setTime(System.currentTimeMillis());
                msgBuilder.append(dateFormat.format(currentDate));
                msgBuilder.append("  ");
                msgBuilder.append(extra);
                msgBuilder.append("\r\n");

                bufferedLines.offer(msgBuilder.toString());

                // With the default threshold, the first 999 lines only wait in memory and the
                // 1000th line triggers one write of everything queued. The queue size is read
                // once, so exactly that many lines are drained.
                if (bufferedLines.size() >= flushThreshold) {
                    StringBuilder builder = new StringBuilder();
                    int flushCount = bufferedLines.size();
                    for (int i = 0; i < flushCount; i++) {
                        builder.append(bufferedLines.poll());
                    }
                    bufferedWriter.write(builder.toString());
                    bufferedWriter.flush();
                    // Once its batch has been written, a message containing sdcard also causes the
                    // primary log file to be copied to a fixed external-storage file.
                    if (extra.contains("sdcard")) {
                        try {
                            File toFile = new File("/mnt/sdcard/acme.log");
                            if (!toFile.exists()) {
                                toFile.createNewFile();
                            }
                            copyFile(logFile, toFile);
                        } catch (Exception e) {
                            ZenlerenLog.warn("LogWriterThread", e);
                        }
                    }

                    // This checks the primary file regardless of which file is active. Once the
                    // primary is full, its content is saved to the cache file and the primary is
                    // emptied.
                    if (logFile.length() >= maxFileSize) {
                        this.cacheLogPath = AppPrefs.getInstance().prefs.getString("key_cache_log_path", null);
                        if (TextUtils.isEmpty(this.cacheLogPath)) {
                            // Without a stored cache path the thread stops here and writes no
                            // further lines.
                            return;
                        }

                        copyFile(logFile, new File(this.cacheLogPath));
                        clearFile(this.logPath);
                    }
                }
            }

            // Closes the writer once the loop ends. Lines still waiting in bufferedLines are left
            // there.
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    Log.w("LogWriterThread", e);
                }
            }
        } catch (Exception e) {
            Log.w("LogWriterThread", e);
        }
    }
}
