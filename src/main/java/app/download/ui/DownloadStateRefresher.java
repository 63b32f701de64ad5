package app.download.ui;

import com.ad.xxx.mainapp.download.state.DownloadStateActivity;

import app.download.edit.EditModeManager;

import java.util.List;

/**
 * After a delete in edit mode, pushes the remaining items back into the activity's list
 * controller.
 */
public final class DownloadStateRefresher implements EditModeManager.DeleteCallback {
    public final DownloadStateActivity activity;

    @Override
    public final void onDelete(List items) {
        DownloadStateActivity activity = this.activity;
        activity.listController.update(activity, items);
    }

    public DownloadStateRefresher(DownloadStateActivity activity) {
        this.activity = activity;
    }
}
