/*
 * Binds each search result row from a VodHistoryItem: its cover, its name, and lines for actor,
 * type and area. A tap on the whole row goes to a PlayClickListener built for that row and item.
 */
package com.ad.xxx.mainapp.business.search;

import android.text.TextUtils;
import android.widget.ImageView;


import com.ad.xxx.mainapp.R;
import app.data.history.VodHistoryItem;
import app.search.click.PlayClickListener;
import app.util.AppHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchAdapter extends BaseQuickAdapter<VodHistoryItem,BaseViewHolder> {
    public SearchAdapter() {
        super(R.layout.search_layout_item);
    }

    @Override
    public void convert(BaseViewHolder helper, VodHistoryItem item) {

        ImageView ivCover = helper.getView(R.id.search_item_img);
        // Cover image
        AppHelper.loadImage(helper.itemView.getContext(),
                item.pic,
                ivCover,
                9
        );
        helper.setText(R.id.search_item_title,item.name);

        // Actor, type and area, or a placeholder text when the item has none.
        helper.setText(R.id.search_item_actor,"主演：" + (TextUtils.isEmpty(item.actor) ? "暂无" : item.actor));
        helper.setText(R.id.search_item_type,"类型：" + (TextUtils.isEmpty(item.type) ? "暂无" : item.type));
        helper.setText(R.id.search_item_area,"地区：" + (TextUtils.isEmpty(item.area) ? "暂无" : item.area));

        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a recycled row always acts on the item it currently shows.
        helper.itemView.setOnClickListener(new PlayClickListener(helper,item));
    }
}
