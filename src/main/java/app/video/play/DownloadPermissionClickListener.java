/*
 * On a click, asks at runtime for permission to write external storage and passes the
 * granted-or-refused result to StoragePermissionConsumer. The subscription goes into the activity
 * presenter holder's disposables, so clearing them drops a request that is still pending.
 */
package app.video.play;

import android.Manifest;
import android.view.View;

import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.Objects;

public final class DownloadPermissionClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public DownloadPermissionClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        Disposable disposable = new RxPermissions(Objects.requireNonNull(this.activity)).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new StoragePermissionConsumer(this.activity), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        this.activity.presenterHolder.disposables.add(disposable);
    }
}
