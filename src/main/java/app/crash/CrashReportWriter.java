/*
 * Builds a timestamped text entry from a throwable and appends it to crash.log under the app's
 * files folder. The entry holds the throwable's string form and stack frames, plus one level of
 * cause. It runs as a task on the crash handler's executor.
 */
package app.crash;

import com.blankj.utilcode.util.FileUtils;

import app.base.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 异常信息写入任务
 */
public class CrashReportWriter implements Runnable {
    
    public final Throwable throwable;

    /**
     * The crash log file: crash/crash.log in the app's files folder.
     */
    public static String logFilePath() {
        return BaseApplication.appContext.getFilesDir() + "/crash/crash.log";
    }

    /**
     * @param handler 异常处理器实例
     * @param throwable 捕获到的异常对象
     */
    public CrashReportWriter(CrashHandler handler, Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public void run() {
        String exceptionStr = "";
        // A null throwable still produces an entry: a timestamp followed by an empty message and
        // empty exception text.
        if (throwable != null) {
            StringBuilder exceptionBuilder = new StringBuilder("ExceptionDetailed:\n");
            exceptionBuilder.append("====================Exception Info====================\n");
            exceptionBuilder.append(throwable.toString()).append("\n");
            for (StackTraceElement te : throwable.getStackTrace()) {
                exceptionBuilder.append(te.toString()).append("\n");
            }
            
            // Only the direct cause is written. Deeper causes in the chain and suppressed
            // exceptions are not included.
            Throwable cause = throwable.getCause();
            if (cause != null) {
                exceptionBuilder.append("【Caused by】: ").append(cause.toString()).append("\n");
                for (StackTraceElement te : cause.getStackTrace()) {
                    exceptionBuilder.append(te.toString()).append("\n");
                }
            }
            exceptionBuilder.append("===================================================");
            exceptionStr = exceptionBuilder.toString();
        }
        
        // The msg slot is always filled with an empty string, so every entry shows "msg【】" before
        // the exception text.
        String msg = String.format("\nmsg【%s】\nException：%s", "", exceptionStr);
        StringBuffer sb = new StringBuffer();
        Date date = new Date(System.currentTimeMillis());
        // With only a pattern, the formatter uses the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Entry layout is the timestamp, four spaces, then the message, then two newlines that
        // separate it from the next entry.
        sb.append(formatter.format(date)).append("    ").append(msg).append("\n\n");
        
        PrintWriter fw = null;
        try {
            // The log file path comes from logFilePath(); the parent folders and file are created on
            // first use.
            File crashLogFile = new File(logFilePath());
           
            if (!crashLogFile.exists()) {
                FileUtils.createOrExistsFile(crashLogFile);
            }

            // The true flag makes FileWriter append, so entries from earlier crashes are kept.
            fw = new PrintWriter(new FileWriter(crashLogFile.getPath(), true));
            fw.append(sb);
            fw.flush();
            
        } catch (Exception e) {
            // Failures are only printed and never rethrown, so the crash handler's shutdown path
            // proceeds either way.
            e.printStackTrace();
        } finally {
            if (fw != null) {
                fw.close();
            }
        }
    }
}
