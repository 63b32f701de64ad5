/*
 * Edit-mode delete callback for the second download screen; it hands the selected items, along
 * with the activity, to the screen's controller to delete.
 */
package app.download.list;

import com.ad.xxx.mainapp.download.activity.Download2Activity;

import app.download.edit.EditModeManager;

import java.util.List;

public final class ListUpdateListener implements EditModeManager.DeleteCallback {
    public final Download2Activity activity;

    @Override
    public final void onDelete(List list) {
        Download2Activity download2Activity = this.activity;
        download2Activity.controller.deleteItems(download2Activity, list);
    }

    public ListUpdateListener(Download2Activity activity2) {

        this.activity = activity2;
    }
}
