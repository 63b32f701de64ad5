/*
 * Runs downloads as a started service: onCreate prepares the notification, the
 * LocalDownloadController and Aria registration. Each start command maps the "index" extra to a
 * task on an io thread, hands the result to DownloadStartToast or DownloadErrorHandler on the main
 * thread, and puts the service in the foreground. Aria task callbacks then update the notification
 * and post "event_update_download" on RxBus. Completion or cancel checks off the main thread
 * whether the service can stop. All subscriptions live in downloadTask.disposables, so onDestroy
 * can cancel them together.
 */
package com.ad.xxx.mainapp.download2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.ad.xxx.mainapp.R;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.hwangjr.rxbus.RxBus;

import app.download.task.DownloadErrorHandler;
import app.download.task.DownloadStartToast;
import app.download.task.LocalDownloadController;
import app.download.task.ServiceTaskMapper;
import app.download.ui.ServiceStopCallable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * Adds the episodes the picker hands it (extra "index") as download tasks, in the foreground
 * with a notification; follows the tasks, and stops when none is left unfinished.
 */
public class DownloadService extends Service implements DownloadTaskListener {
    public NotificationCompat.Builder notificationBuilder;
    public final static int defaultId = 0;
    public NotificationManager notificationManager;

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public LocalDownloadController downloadTask;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O onward; older versions use the builder's
        // channel id without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel("com.example.player.0x007",
                            "示例影音", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                "com.example.player.0x007");
        builder.setContentTitle("示例影音");
        builder.setContentText("正在下载...");
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.mipmap.logo);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.logo);
        builder.setLargeIcon(bitmap);
        // Max 100 matches task.getPercent(), which onTaskRunning writes as the current value.
        builder.setProgress(100, 0, false);
        // Repeated progress notifies then update silently instead of alerting each time.
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(true);

        this.notificationBuilder =builder;
        downloadTask = new LocalDownloadController();
        // Registers this service with Aria so the DownloadTaskListener callbacks below reach it;
        // onDestroy unregisters it.
        Aria.download(this).register();
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps task callbacks from arriving after downloadTask is cleared.
        Aria.download(this).unRegister();
        if (downloadTask != null) {
            downloadTask.disposables.dispose();
            downloadTask = null;
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After onDestroy clears downloadTask, or when the system restarts the service with a null
        // intent, no work is queued and the service does not enter the foreground.
        if(downloadTask!=null) {
            if(intent!=null) {
                // Missing "index" extra gives -1, which ServiceTaskMapper refuses.
                int id = intent.getIntExtra("index", -1);
                Disposable disposable = Observable.just(id)
                        .map(new ServiceTaskMapper(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DownloadStartToast.INSTANCE,
                                DownloadErrorHandler.INSTANCE, Functions.EMPTY_ACTION,
                                Functions.emptyConsumer());
                downloadTask.disposables.add(disposable);
                // Uses id 1, the same id onTaskRunning notifies with, so progress updates replace
                // this foreground notification.
                startForeground(1, notificationBuilder.build());
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /** The running task's progress in the notification. */
    @Override
    public void onTaskRunning(DownloadTask task) {
        notificationBuilder.setContentText("正在下载 " + task.getTaskName());
        notificationBuilder.setProgress(100, task.getPercent(), false);
        notificationManager.notify(1, notificationBuilder.build());
    }

    /** A task ended: the lists reload, and the service stops when nothing is left to download. */
    @Override
    public void onTaskComplete(DownloadTask task) {
        // Failure posts the same event but does not try to stop the service.
        RxBus.get().post("event_update_download", task.getEntity());
        stopWhenIdle();
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        RxBus.get().post("event_update_download", task.getEntity());
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        stopWhenIdle();
    }

    public void stopWhenIdle() {
        if (downloadTask != null) {
            // Runs ServiceStopCallable on an io thread with no main-thread hop; its errors are
            // only printed.
            downloadTask.disposables.add(Observable.fromCallable(new ServiceStopCallable(this))
                    .subscribeOn(Schedulers.io())
                    .subscribe(Functions.emptyConsumer(), Throwable::printStackTrace));
        }
    }

    @Override public void onWait(DownloadTask task) { }
    @Override public void onPre(DownloadTask task) { }
    @Override public void onTaskPre(DownloadTask task) { }
    @Override public void onTaskResume(DownloadTask task) { }
    @Override public void onTaskStart(DownloadTask task) { }
    @Override public void onTaskStop(DownloadTask task) { }
    @Override public void onNoSupportBreakPoint(DownloadTask task) { }
}
