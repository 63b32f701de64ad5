/*
 * Starts the APK download when the update dialog's confirm button is pressed. It fills the
 * app-update library's shared DownloadManager with a context, file name, URL and icon, then checks
 * those values. Only when every check passes does it set the download path and file provider
 * authority and start DownloadService.
 */
package app.update.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;


import app.data.model.EmptyModel;
import com.ad.xxx.mainapp.R;
import com.azhon.appupdate.config.Constant;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.azhon.appupdate.service.DownloadService;
import com.blankj.utilcode.util.AppUtils;

import app.text.ActivityNavigator;

import java.lang.ref.SoftReference;
import java.util.Objects;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public final EmptyModel callback;

    @Override
    public final void onClick(DialogInterface v, int direction) {
        Context context = this.context;
        EmptyModel callback = this.callback;
        // The context is stored as a SoftReference in a static field, and the later steps read it
        // back through get().
        DownloadManager.context = new SoftReference<>(context);
        // Double-checked locking creates the shared manager only once, even if it is reached from
        // more than one thread.
        if (DownloadManager.manager == null) {
            synchronized (DownloadManager.class) {
                if (DownloadManager.manager == null) {
                    DownloadManager.manager = new DownloadManager();
                }
            }
        }
        DownloadManager manager = DownloadManager.manager;
        // The file name is built from the package name with dots replaced by underscores, passed
        // with .apk to concatTwo; for example, a.b.c becomes a_b_c.
        manager.apkName = ActivityNavigator.concatTwo(AppUtils.getAppPackageName().replace(".", "_"), ".apk");
        // A null update model throws NullPointerException here, before its URL is read.
        Objects.requireNonNull(callback);
        manager.apkUrl = callback.apkUrl;
        manager.smallIcon = R.mipmap.logo;
        boolean start = false;
        // The checks run in order, and the first one that fails is logged and stops the start: an
        // empty URL, then an empty name, then a name that does not end in .apk.
        if (TextUtils.isEmpty(manager.apkUrl)) {
            Log.e("AppUpdate.DownloadManager", "apkUrl can not be empty!");
        } else if (TextUtils.isEmpty(manager.apkName)) {
            Log.e("AppUpdate.DownloadManager", "apkName can not be empty!");
        } else if (!manager.apkName.endsWith(".apk")) {
            Log.e("AppUpdate.DownloadManager", "apkName must endsWith .apk!");
        } else {
            // The download goes to the external cache directory of the stored context.
            manager.downloadPath = DownloadManager.context.get().getExternalCacheDir().getPath();
            if (manager.smallIcon == -1) {
                Log.e("AppUpdate.DownloadManager", "smallIcon can not be empty!");
            } else {
                // The file provider authority is the package name followed by .fileProvider; for
                // example, a.b.c gives a.b.c.fileProvider.
                Constant.AUTHORITIES = DownloadManager.context.get().getPackageName() + ".fileProvider";
                // An existing configuration is kept, and a default one is created only when none
                // has been set.
                if (manager.configuration == null) {
                    manager.configuration = new UpdateConfiguration();
                }
                start = true;
            }
        }
        // DownloadService is started with the stored context only when every check above has
        // passed.
        if (start) {
            DownloadManager.context.get().startService(new Intent(DownloadManager.context.get(), DownloadService.class));
        }
    }

    public UpdateDialogClickListener(Context context, EmptyModel empty) {
        this.context = context;
        this.callback = empty;
    }
}
