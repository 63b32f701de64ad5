package com.ad.xxx.mainapp.download2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatDelegateImpl;

import b.h.a.i_2;

import com.ad.xxx.mainapp.R;

import app.download.task.DownloadErrorHandler;
import app.download.task.DownloadStartToast;
import app.download.task.LocalDownloadController;
import app.download.task.ServiceTaskMapper;

import e.a.i.b_2;
import e.a.l.b.a_2;

public class DownloadService extends Service {
    public i_2 notificationBuilder;
    public final static int defaultId = 0;
    public NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public LocalDownloadController downloadTask;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; earlier versions ignore the channel id given to
        // the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel("com.example.player.0x007",
                            "示例影音", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Must use the same channel id as the channel created above or the notification will not
        // show on O and later.
        i_2 builder = new i_2(this,
                "com.example.player.0x007");
        builder.c("示例影音");
        builder.b("正在下载...");
        builder.q.when=System.currentTimeMillis();
        builder.q.icon = R.mipmap.logo;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.logo);
        // Below API 27 the large icon is scaled down to the compat maximum size; e.g. a 512x256
        // bitmap with a 256x256 limit gets ratio 0.5 and becomes 256x128.
        if (Build.VERSION.SDK_INT < 27 && bitmap != null) {
            Resources res = builder.a.getResources();
            int targetWidth = res.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_width);
            int targetHeight = res.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_height);
            if (bitmap.getWidth() > targetWidth || bitmap.getHeight() > targetHeight) {
                // Math.max(1, ...) keeps a zero dimension from dividing by zero.
                double widthRatio = (double) targetWidth / (double) Math.max(1, bitmap.getWidth());
                double heightRatio = (double) targetHeight / (double) Math.max(1, bitmap.getHeight());
                // The smaller ratio keeps the aspect ratio while fitting both limits.
                double maxRatio = Math.min(widthRatio, heightRatio);
                int width = (int) Math.ceil(maxRatio * bitmap.getWidth());
                int height = (int) Math.ceil(maxRatio * bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
        }

        builder.g = bitmap;
        // Progress maximum 100 and current value 0.
        builder.i =100;
        builder.j = 0;
        builder.k = false;
        builder.d(8, true);
        builder.d(16, true);

        this.notificationBuilder =builder;
        downloadTask = new LocalDownloadController();
        AppCompatDelegateImpl.j_2.i0(this).f();
    }

    @Override
    public void onDestroy() {
        AppCompatDelegateImpl.j_2.i0(this).g();
        // Disposing the task's subscriptions stops pending start work so it does not run after the
        // service is gone.
        if (downloadTask != null) {
            downloadTask.disposables.d();
            downloadTask = null;
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Null intent, as on a system restart, starts no task and leaves the service in the
        // background.
        if(downloadTask!=null) {
            if(intent!=null) {
                // Missing "index" extra gives -1, which is still passed to ServiceTaskMapper.
                int id = intent.getIntExtra("index", -1);
                b_2 disposable = e.a.c_2.e(id)
                        .f(new ServiceTaskMapper(this))
                        .k(e.a.o.a_2.b)
                        .g(e.a.h.a.a_2.a())
                        .i(DownloadStartToast.INSTANCE,
                                DownloadErrorHandler.INSTANCE, a_2.c,
                                a_2.d_4);
                downloadTask.disposables.c(disposable);
                // Foreground is entered with notification id 1 on every start command that carries
                // an intent.
                startForeground(1, notificationBuilder.a());
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
