package com.ad.xxx.mainapp.business.feed;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.ad.xxx.mainapp.R;
import app.data.history.VodHistoryItem;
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
        // A null item fails here before any view of the row is changed.
        Objects.requireNonNull(item);
        // the title texts are left empty
        helper.setText(R.id.h_item_title, null);
        helper.setText(R.id.h_item_update_title, !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null) ? null : "");

        int imgId = R.id.h_item_img;
        ImageView imageView = helper.getView(imgId);
        // Every row gets the same image request with a null source and mode 9.
        AppCompatDelegateImpl.j_2.M0(helper.itemView.getContext(), null, imageView, 9);
        // The click listener holds this item, so a recycled holder must be rebound to get the
        // right item.
        helper.setOnClickListener(imgId, new ItemPlayClickListener(imageView, item));
    }
}
