package com.ad.xxx.mainapp.business.search;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.ad.xxx.mainapp.R;
import app.data.history.VodHistoryItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Search results list; each row opens playback for its item on tap.
 */
public class SearchAdapter extends BaseQuickAdapter<VodHistoryItem,BaseViewHolder> {
    public SearchAdapter() {
        super(R.layout.search_layout_item);
    }

    @Override
    public void convert(BaseViewHolder helper, VodHistoryItem item) {

        ImageView ivCover = (ImageView)helper.getView(R.id.search_item_img);
        // Cover image
        AppCompatDelegateImpl.j_2.M0(helper.itemView.getContext(),
                null,
                ivCover,
                9
        );
        helper.setText(R.id.search_item_title,null);

        // Actor, type and area always show the fixed placeholder text, whatever the item holds.
        helper.setText(R.id.search_item_actor,"主演：暂无");
        helper.setText(R.id.search_item_type,"类型：暂无");
        helper.setText(R.id.search_item_area,"地区：暂无");

        // The whole row is clickable, not just the cover.
        helper.itemView.setOnClickListener(new PlayClickListener(helper,item));
    }
}
