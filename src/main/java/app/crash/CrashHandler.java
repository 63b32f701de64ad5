/*
 * Handles uncaught exceptions by printing the stack trace, queuing a crash-log write on a single
 * background thread, pausing one second, then passing the exception to the previous default
 * handler and ending the process. The previous default is read in the constructor, so it is
 * whatever handler was set when this object was built.
 */
package app.crash;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局异常捕获处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    // 系统默认UncaughtException处理类 
    public Thread.UncaughtExceptionHandler defaultHandler;

    // 线程池用于后台写入异常日志
    public ExecutorService executor;

    public CrashHandler() {
        // 获取系统默认的UncaughtException处理器  
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        // 初始化单线程执行器
        executor = Executors.newSingleThreadExecutor();
    }

    // 终止进程
    public final void killApp() {
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        thread.getName();

        // 将异常写入文件
        executor.execute(new CrashReportWriter(this, ex));

        // The queued write is not awaited. The sleep only gives the executor thread one second to
        // run it before the process ends.
        try {
            // 等待异常日志写入
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }finally {
            // 交给系统默认的异常处理器处理
            defaultHandler.uncaughtException(thread,ex);
            // 强制结束程序
            killApp();
        }
    }
}
