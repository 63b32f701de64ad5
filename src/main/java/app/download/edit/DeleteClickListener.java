/*
 * Handles a tap on the edit panel's delete button. It hands the current selection to the delete
 * callback and removes the selected entries from the adapter's data. It then resets the selection,
 * the button labels and the select-all flag on the shared EditModeManager.
 */
package app.download.edit;

import android.view.View;

import com.ad.xxx.mainapp.edit.DeletePanel;

import java.util.Iterator;

public final class DeleteClickListener implements View.OnClickListener {
    public final DeletePanel panel;
    public final EditModeManager.DeleteCallback callback;
    public final EditModeManager editManager;

    public DeleteClickListener(EditModeManager editManager, EditModeManager.DeleteCallback callback, DeletePanel panel) {
        this.editManager = editManager;
        this.callback = callback;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens when there is no data or no selection, so the callback never receives an
        // empty list.
        if (editManager.adapter.getData() == null || editManager.adapter.getData().isEmpty() || editManager.selectedItems.isEmpty())
            return;
        if (this.callback != null) {
            // The callback gets the live selectedItems list, which is cleared a few lines below,
            // so anything it keeps must be copied first.
            this.callback.onDelete(this.editManager.selectedItems);
        }
        Iterator iterator = this.editManager.adapter.getData().iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            for (int i = 0; i < editManager.selectedItems.size(); i++) {
                // Matching uses equals: for data [A, B, C] and selection [A, C], only B remains.
                if (obj.equals(editManager.selectedItems.get(i))) {
                    iterator.remove();
                }
            }
        }
        this.editManager.selectedItems.clear();
        this.editManager.adapter.notifyDataSetChanged();
        this.panel.deleteCancelView.setText("删除");
        this.panel.selectAllView.setText("全选");
        this.editManager.selectAll = false;
    }
}
