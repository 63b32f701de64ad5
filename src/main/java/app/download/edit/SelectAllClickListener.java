/*
 * Toggles the selection of every list entry when the panel's select-all button is tapped. It keeps
 * the manager's selectAll flag, each item's flag and the panel display in step.
 */
package app.download.edit;

import android.view.View;

import com.ad.xxx.mainapp.edit.DeletePanel;

public final class SelectAllClickListener implements View.OnClickListener {

    public final EditModeManager manager;
    public final DeletePanel panel;

    public SelectAllClickListener(EditModeManager manager, DeletePanel panel) {
        this.manager = manager;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        // With null or empty data, every flag stays as it was.
        if (manager.adapter.getData() == null || manager.adapter.getData().isEmpty()) return;
        if (manager.selectAll) {
            manager.selectAll = false;
            manager.setAllSelected(false);
            manager.panel.setSelcetAll(false);
        } else {
            manager.selectAll = true;
            manager.setAllSelected(true);
            manager.panel.setSelcetAll(true);
        }
        // With three entries, the count reads 3 after selecting all and 0 after clearing.
        panel.setDeleteCount(manager.selectedItems.size());
    }
}
