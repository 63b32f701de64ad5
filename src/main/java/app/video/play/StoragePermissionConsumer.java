/*
 * Handles the storage permission result for downloads. When permission is granted, it shows the
 * header view's download popup at the bottom of the root view and registers the popup for download
 * and bus events. When permission is refused, it shows a toast saying that the SD card read/write
 * permission is missing.
 */
package app.video.play;

import android.view.Gravity;
import android.view.View;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.ad.xxx.mainapp.download.DownloadPopupWindow;
import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import app.download.ui.DownloadStateStub;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class StoragePermissionConsumer implements Consumer<Boolean> {
    public final PlayActivity activity;

    public StoragePermissionConsumer(PlayActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Boolean granted) {
        Objects.requireNonNull(this.activity);
        if (granted.booleanValue()) {
            DownloadPopupWindow downloadPopupWindow = this.activity.headerView.getDownloadPopupWindow();
            // When the header view has no popup, nothing is shown or registered and no message
            // appears.
            if (downloadPopupWindow != null) {
                View rootView = this.activity.findViewById(R.id.root_view);
                downloadPopupWindow.popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                DownloadStateStub stateStub = downloadPopupWindow.downloadHelper;
                Objects.requireNonNull(stateStub);
                // Aria.download registers the popup's state stub as the receiver of download
                // callbacks.
                Aria.download(stateStub).register();
                // The popup hears the download events only after it is shown and its state stub
                // is registered.
                RxBus.get().register(downloadPopupWindow);
            }
        } else {
            ToastUtils.showShort("没有sd卡读写权限");
        }
    }
}
