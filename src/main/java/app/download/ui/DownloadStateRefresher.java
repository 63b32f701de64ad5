package app.download.ui;

import com.ad.xxx.mainapp.download.state.DownloadStateActivity;

import app.download.edit.EditModeManager;

import java.util.List;

/**
 * A delete in edit mode: the selected tasks go, with their records and files.
 */
public final class DownloadStateRefresher implements EditModeManager.DeleteCallback {
    public final DownloadStateActivity activity;

    @Override
    public final void onDelete(List items) {
        DownloadStateActivity activity = this.activity;
        activity.footerItem.deleteItems(activity, items);
    }

    public DownloadStateRefresher(DownloadStateActivity activity) {
        this.activity = activity;
    }
}
