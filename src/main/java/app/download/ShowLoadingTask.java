/*
 * Runnable that shows the download popup's loading dialog fragment, and only while the popup
 * itself is showing. The fragment is built once, with its message argument, and stored in the
 * popup's downloadService field. Later runs show that same fragment again, and DismissLoadingTask
 * reaches its dialog through the same field.
 */
package app.download;

import android.os.Bundle;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.ad.xxx.mainapp.download.DownloadPopupWindow;
import com.blankj.utilcode.util.ActivityUtils;

import app.ui.listener.LoadingDialogFragment;

public final class ShowLoadingTask implements Runnable {
    public final DownloadPopupWindow downloadPopup;

    @Override
    public final void run() {
        DownloadPopupWindow downloadPopupWindow = this.downloadPopup;
        PopupWindow popupWindow = downloadPopupWindow.popup;
        if (popupWindow != null && popupWindow.isShowing()) {
            // The fragment is created only on first use; if the field is already set, the stored
            // fragment is shown again.
            if (downloadPopupWindow.downloadService == null) {
                LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
                Bundle bundle = new Bundle();
                // The text goes into the arguments under the "message" key.
                bundle.putString("message", "准备下载...");
                loadingDialogFragment.setArguments(bundle);
                downloadPopupWindow.downloadService = loadingDialogFragment;
            }
            // The popup's context must resolve to a FragmentActivity. The fragment is shown with
            // the tag "loading".
            downloadPopupWindow.downloadService.show(((FragmentActivity) ActivityUtils.getActivityByContext(downloadPopupWindow.popup.getContentView().getContext())).getSupportFragmentManager(), "loading");
        }
    }

    public ShowLoadingTask(DownloadPopupWindow downloadPopupWindow) {
        this.downloadPopup = downloadPopupWindow;
    }
}
