/*
 * Stand-in for the AppUpdate library's DownloadService (com.github.azhon:AppUpdate, served only by
 * JitPack): downloads the APK that DownloadManager names and hands it to the installer.
 */
package com.azhon.appupdate.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.Constant;
import com.azhon.appupdate.manager.DownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads DownloadManager.manager's apkUrl into downloadPath/apkName on a worker thread, then
 * opens the installer on the file through the FileProvider.
 */
public class DownloadService extends Service {
    public static final String TAG = "AppUpdate.DownloadService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadManager manager = DownloadManager.manager;
        File file = new File(manager.downloadPath, manager.apkName);
        // This stub runs on a plain thread without any notification, unlike the library's service,
        // which by default shows download progress in the notification bar.
        new Thread(() -> {
            boolean done = download(manager.apkUrl, file);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (done && manager.configuration.jumpInstallPage) {
                    install(file);
                }
                stopSelf(startId);
            });
        }).start();
        return START_NOT_STICKY;
    }

    public static boolean download(String apkUrl, File file) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "download failed: HTTP " + connection.getResponseCode());
                return false;
            }
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "download failed", e);
            return false;
        }
    }

    public void install(File file) {
        Uri uri = FileProvider.getUriForFile(this, Constant.AUTHORITIES, file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
