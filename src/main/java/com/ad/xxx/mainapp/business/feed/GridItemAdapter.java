/*
 * Binds each history item to a grid cell. The cell shows the name, an update text, and a cover
 * with rounded corners. Tapping the cover is handled by ItemPlayClickListener, which gets both the
 * image view and the item.
 */
package com.ad.xxx.mainapp.business.feed;

import android.text.TextUtils;
import android.widget.ImageView;


import com.ad.xxx.mainapp.R;
import app.data.history.VodHistoryItem;
import app.util.AppHelper;
import feed.list.ItemPlayClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Objects;

public class GridItemAdapter extends BaseQuickAdapter<VodHistoryItem, BaseViewHolder> {

    public GridItemAdapter(List data) {
        super(R.layout.common_adapter_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VodHistoryItem item) {
        Objects.requireNonNull(item);
        // The name, and the update text when the video has one
        helper.setText(R.id.h_item_title, item.name);
        // remarks wins over isOver: with remarks empty and isOver "x" the cell shows "x", and with
        // both empty it shows "". The text is cleared rather than left alone, so a recycled cell
        // keeps no old text.
        helper.setText(R.id.h_item_update_title, !TextUtils.isEmpty(item.remarks) || !TextUtils.isEmpty(item.isOver) ? (TextUtils.isEmpty(item.remarks) ? item.isOver : item.remarks) : "");

        int imgId = R.id.h_item_img;
        ImageView imageView = helper.getView(imgId);
        // The cover, with corners rounded by 9 dp.
        AppHelper.loadImage(helper.itemView.getContext(), item.pic, imageView, 9);
        // Only the cover takes the tap; the rest of the cell has no listener here.
        helper.setOnClickListener(imgId, new ItemPlayClickListener(imageView, item));
    }
}
