package app.video.play;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.ad.xxx.mainapp.download.DownloadPopupWindow;
import com.blankj.utilcode.util.ToastUtils;

import app.download.ui.DownloadStateStub;

import java.util.Objects;

public final class StoragePermissionConsumer implements e.a.k.b_2 {
    public final PlayActivity activity;

    public StoragePermissionConsumer(PlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Called with the result of the storage permission request.
     */
    @Override public void accept(Object o) {
        Boolean granted = (Boolean) o;
        Objects.requireNonNull(this.activity);
        if (granted.booleanValue()) {
            DownloadPopupWindow downloadPopupWindow = this.activity.headerView.getDownloadPopupWindow();
            // The popup may not exist yet; when it is null, a granted permission shows nothing.
            if (downloadPopupWindow != null) {
                View rootView = this.activity.findViewById(R.id.root_view);
                // Anchored to the activity root so the popup sits at the bottom of the whole
                // screen.
                downloadPopupWindow.popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                DownloadStateStub stateStub = downloadPopupWindow.stateStub;
                Objects.requireNonNull(stateStub);
                AppCompatDelegateImpl.j_2.i0(stateStub).f();
                // The popup is handed on only after it is shown and its state stub is refreshed.
                d.l.b.d.q.d_2.s().c(downloadPopupWindow);
            }
        } else {
            // A denied permission only shows a toast; the download popup stays closed.
            ToastUtils.showShort("没有sd卡读写权限");
        }
    }
}
