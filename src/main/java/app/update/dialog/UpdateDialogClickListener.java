package app.update.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegateImpl;

import app.data.model.EmptyModel;
import com.ad.xxx.mainapp.R$mipmap;
import com.azhon.appupdate.service.DownloadService;
import com.blankj.utilcode.util.AppUtils;

import app.util.ActivityNavigator;

import java.lang.ref.SoftReference;
import java.util.Objects;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public final EmptyModel callback;

    @Override
    public final void onClick(DialogInterface v, int direction) {
        Context context = this.context;
        EmptyModel callback = this.callback;
        // The context is held only softly so it can be reclaimed; the get() calls below depend on
        // it still being alive during this click.
        d.d.a.d.a_2.a = new SoftReference<>(context);
        // Double-checked locking creates a single shared instance even when two clicks race.
        if (d.d.a.d.a_2.b == null) {
            synchronized (d.d.a.d.a_2.class) {
                if (d.d.a.d.a_2.b == null) {
                    d.d.a.d.a_2.b = new d.d.a.d.a_2();
                }
            }
        }
        d.d.a.d.a_2 manager = d.d.a.d.a_2.b;
        // The file name is the package name with its dots turned into underscores, plus ".apk";
        // for example, com.example.app gives com_example_app.apk.
        manager.d = ActivityNavigator.concat(AppUtils.getAppPackageName().replace(".", "_"), ".apk");
        Objects.requireNonNull(callback);
        manager.c = null;
        manager.f = R$mipmap.logo;
        boolean start = false;
        // The checks run in order, and the first one that fails logs an error and stops; the
        // service starts only when every check passes.
        if (TextUtils.isEmpty(null)) {
            Log.e("AppUpdate.DownloadManager", "apkUrl can not be empty!");
        } else if (TextUtils.isEmpty(manager.d)) {
            Log.e("AppUpdate.DownloadManager", "apkName can not be empty!");
        } else if (!manager.d.endsWith(".apk")) {
            Log.e("AppUpdate.DownloadManager", "apkName must endsWith .apk!");
        } else {
            // Downloads are stored in the app's external cache directory.
            manager.e = d.d.a.d.a_2.a.get().getExternalCacheDir().getPath();
            if (manager.f == -1) {
                Log.e("AppUpdate.DownloadManager", "smallIcon can not be empty!");
            } else {
                // The authority is the package name plus ".fileProvider", and it must match the
                // FileProvider declared for the app.
                AppCompatDelegateImpl.j_2.u = d.d.a.d.a_2.a.get().getPackageName() + ".fileProvider";
                if (manager.g == null) {
                    manager.g = new d.d.a.b.a_2();
                }
                start = true;
            }
        }
        if (start) {
            // The service is started from the softly held context, not from the dialog.
            d.d.a.d.a_2.a.get().startService(new Intent(d.d.a.d.a_2.a.get(), DownloadService.class));
        }
    }

    public UpdateDialogClickListener(Context context, EmptyModel empty) {
        this.context = context;
        this.callback = empty;
    }
}
