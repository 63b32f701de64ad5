/*
 * Undoes the popup's registrations when it is dismissed: it unregisters the popup's download
 * helper from Aria, then removes the popup from RxBus.
 */
package app.download;

import android.widget.PopupWindow;

import com.ad.xxx.mainapp.download.DownloadPopupWindow;
import com.arialyy.aria.core.Aria;
import com.hwangjr.rxbus.RxBus;

/**
 * The download picker closed: it stops hearing Aria's task states and the download events that
 * StoragePermissionConsumer registered it for when it was shown.
 */
public final class DownloadPopupDismissListener implements PopupWindow.OnDismissListener {
    public final DownloadPopupWindow popupWindow;

    public DownloadPopupDismissListener(DownloadPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onDismiss() {
        Aria.download(popupWindow.downloadHelper).unRegister();
        // RxBus throws IllegalArgumentException for an object it does not hold; that case is
        // ignored, so the dismissal always completes.
        try {
            RxBus.get().unregister(popupWindow);
        } catch (IllegalArgumentException e) {
            // never shown, so never registered
        }
    }
}
