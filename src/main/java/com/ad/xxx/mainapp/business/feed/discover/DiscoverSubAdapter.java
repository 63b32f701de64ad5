/*
 * Binds each discover section to a row holding a HorizontalItemView. The row's title comes from
 * the entry, its "more" view opens DiscoverMoreClickListener for that entry, and the entry's vods
 * fill the row's own horizontal adapter.
 */
package com.ad.xxx.mainapp.business.feed.discover;

import android.widget.TextView;

import com.ad.xxx.mainapp.R;
import app.data.history.DownloadEntry;
import app.data.history.VodHistoryItem;
import feed.discover.DiscoverMoreClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Objects;

public class DiscoverSubAdapter extends BaseQuickAdapter<DownloadEntry, BaseViewHolder> {


    public DiscoverSubAdapter() {
        super(R.layout.discover_adapter_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, DownloadEntry item) {

        HorizontalItemView itemView = helper.getView(R.id.dis_adapter_item);
        // A layout without dis_adapter_item leaves the row unbound instead of failing.
        if (itemView != null) {
            TextView titleView = itemView.getTitleView();
            Objects.requireNonNull(item);
            titleView.setText(item.title);
            itemView.getMoreView().setOnClickListener(new DiscoverMoreClickListener(item));

            if (itemView.adapter != null) {
                // The videos are copied into a new list, so the inner adapter gets its own list. A
                // null vods gives an empty row.
                ArrayList<VodHistoryItem> horizontalItems = new ArrayList<>();
                if (item.vods != null) {
                    horizontalItems.addAll(item.vods);
                }
                itemView.adapter.setNewData(horizontalItems);
            }
        }
    }
}
