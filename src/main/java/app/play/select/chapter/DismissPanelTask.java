/*
 * Runnable that closes the landscape episode panel's dialog if it exists and is showing;
 * ChapterClickListener posts it shortly after an episode tap.
 */
package app.play.select.chapter;

import android.app.Dialog;

import com.ad.xxx.mainapp.business.video.select.chapter.ChapterLandscapePanel;

public final class DismissPanelTask implements Runnable {
    public final ChapterLandscapePanel panel;

    @Override
    public final void run() {
        ChapterLandscapePanel landscapePanel = this.panel;
        Dialog dialog = landscapePanel.dialog;
        if (dialog != null && dialog.isShowing()) {
            landscapePanel.dialog.dismiss();
        }
    }

    public DismissPanelTask(ChapterLandscapePanel panel2) {
        this.panel = panel2;
    }
}
