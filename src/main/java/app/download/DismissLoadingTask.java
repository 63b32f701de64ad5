/*
 * Runnable that closes the download popup's loading dialog and forgets it. It reaches the
 * ProgressDialog through the LoadingDialogFragment kept in the popup's downloadService field. It
 * dismisses the dialog only while it is showing and its host activity, if there is one, is still
 * alive. It then clears the dialog reference whether or not it dismissed it.
 */
package app.download;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.ad.xxx.mainapp.download.DownloadPopupWindow;

import app.ui.listener.LoadingDialogFragment;

public final class DismissLoadingTask implements Runnable {
    public final DownloadPopupWindow downloadPopup;

    @Override
    public final void run() {
        LoadingDialogFragment loadingDialogFragment = this.downloadPopup.downloadService;
        if (loadingDialogFragment != null && loadingDialogFragment.progressDialog != null) {
            if (loadingDialogFragment.progressDialog.isShowing()) {
                // The dialog's context is unwrapped one level to find its host, so the dialog is
                // dismissed only while that activity is neither finishing nor destroyed.
                Context baseContext = ((ContextWrapper) loadingDialogFragment.progressDialog.getContext()).getBaseContext();
                if (baseContext instanceof Activity) {
                    Activity activity = (Activity) baseContext;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        loadingDialogFragment.progressDialog.dismiss();
                    }
                } else {
                    loadingDialogFragment.progressDialog.dismiss();
                }
            }
            // The reference is dropped even when dismissal was skipped because the activity was
            // ending.
            loadingDialogFragment.progressDialog = null;
        }
    }

    public DismissLoadingTask(DownloadPopupWindow downloadPopupWindow) {
        this.downloadPopup = downloadPopupWindow;
    }
}
