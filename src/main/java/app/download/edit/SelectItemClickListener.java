/*
 * Toggles one row's selection when it is tapped. It swaps the row's check icon and adds the item
 * to, or removes it from, the adapter's EditModeManager selection, updating the panel count. The
 * item's own flag flips last.
 */
package app.download.edit;

import android.view.View;
import android.widget.ImageView;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.edit.EditAdapter;

public final class SelectItemClickListener implements View.OnClickListener {

    public final EditAdapter adapter;
    public final SelectableItem item;
    public final ImageView imageView;

    public SelectItemClickListener(EditAdapter adapter, SelectableItem item, ImageView imageView) {
        this.adapter = adapter;
        this.item = item;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        if (item.selected) {
            imageView.setImageResource(R.drawable.icon_item_un_select);
            EditModeManager manager = adapter.editState;
            manager.selectedItems.remove(item);
            manager.panel.setDeleteCount(manager.selectedItems.size());
        } else {
            imageView.setImageResource(R.drawable.icon_item_select);
            adapter.editState.addSelected(item);
        }
        // The flag changes only after the branch above, so that branch reads the state from before
        // the tap.
        item.selected ^= true;
    }
}
