/*
 * Holds the edit state that the list's click listeners share: the edit flag, the select-all flag
 * and the selected adapter entries. bindPanel must run before any selection change, because
 * addSelected, setAllSelected and resetEditState all write to the panel. The edit button switches
 * the mode and clears the selection. The panel buttons and the per-row listeners then add entries
 * to selectedItems or remove them.
 */
package app.download.edit;

import android.view.View;
import android.widget.TextView;

import com.ad.xxx.mainapp.edit.DeletePanel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑模式下全选、删除、取消等按钮的操作逻辑
 */
public class EditModeManager implements View.OnClickListener {
    public DeletePanel panel;
    public boolean editMode = false;
    public boolean selectAll = false;
    public BaseQuickAdapter adapter;
    /**
     * addSelected keeps this list free of duplicates; entries are compared with equals.
     */
    public List selectedItems;

    public EditModeManager(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        selectedItems = new ArrayList();
    }

    public void addSelected(Object item) {
        if (!selectedItems.contains(item)) {
            selectedItems.add(item);
        }
        // The panel count is refreshed even when the item was already selected.
        panel.setDeleteCount(selectedItems.size());
    }

    public void bindPanel(DeletePanel panel, DeleteCallback callback) {
        this.panel = panel;
        this.panel.getDeleteCancelView().setOnClickListener(new DeleteClickListener(this, callback, panel));
        this.panel.getSelectAllView().setOnClickListener(new SelectAllClickListener(this, panel));
    }

    public final void setAllSelected(boolean selected) {
        // Every adapter entry must be a SelectableItem, or this loop throws ClassCastException.
        List<SelectableItem> list = this.adapter.getData();
        for (SelectableItem item : list) {
            item.selected = selected;
            if (selected) {
                this.addSelected(item);
            } else {
                this.selectedItems.remove(item);
                this.panel.setDeleteCount(selectedItems.size());
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    public void setupEditButton(TextView view) {
        view.setVisibility(View.VISIBLE);
        if (this.editMode) {
            view.setText("取消");
        } else {
            view.setText("编辑");
        }
        view.setOnClickListener(this);
    }

    public void resetEditState(boolean justSelected) {
        //恢复默认状态
        this.panel.deleteCancelView.setText("删除");
        this.panel.selectAllView.setText("全选");
        this.selectAll = false;
        // This clears each item's flag and removes it from the selection; the clear() that follows
        // empties whatever remains.
        setAllSelected(false);
        selectedItems.clear();
        // Only true also leaves edit mode and hides the panel; onClick passes false because it has
        // already set the panel's visibility.
        if (justSelected) {
            this.editMode = false;
            this.panel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        if (v instanceof TextView) {
            TextView view = (TextView) v;
            if (this.editMode) {
                view.setText("编辑");
                this.panel.setVisibility(View.GONE);
            } else {
                view.setText("取消");
                this.panel.setVisibility(View.VISIBLE);
            }
        }
        // The flag flips even when the clicked view is not a TextView; in that case no label or
        // panel visibility changes.
        this.editMode = !this.editMode;
        resetEditState(false);
    }

    public interface DeleteCallback {
        /**
         * 删除时回调
         * @param selectedItems 删除的条目
         */
        void onDelete(List selectedItems);
    }
}
