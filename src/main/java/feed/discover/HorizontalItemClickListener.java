/*
 * Handles child clicks inside the list of a HorizontalItemView. A click on the h_item_img child
 * whose adapter item is a VodHistoryItem opens PlayActivity for that video.
 */
package feed.discover;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.data.history.VodHistoryItem;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.feed.discover.HorizontalItemView;
import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Objects;

public final class HorizontalItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final HorizontalItemView itemView;

    public HorizontalItemClickListener(HorizontalItemView horizontalItemView) {
        this.itemView = horizontalItemView;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LinearLayout linearLayout = this.itemView;
        Objects.requireNonNull(linearLayout);
        // Clicks on any other child view are ignored.
        if (view.getId() == R.id.h_item_img) {
            Object item = adapter.getItem(position);
            // The instanceof check also rejects null items and items of other types, so those
            // clicks do nothing.
            if (item instanceof VodHistoryItem) {
                VodHistoryItem vodHistoryItem = (VodHistoryItem) item;
                // The context is taken from the owning item view, not from the clicked child.
                Context context = linearLayout.getContext();
                Objects.requireNonNull(vodHistoryItem);
                // Playback of the tapped video, with no history.
                PlayActivity.start(context, vodHistoryItem.id, null);
            }
        }
    }
}
