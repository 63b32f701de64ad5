/*
 * Sectioned adapter for a subject page. Header rows use home_section_title and show the section
 * title with a more entry, and content rows use common_adapter_item to show a cover and a name.
 * Content rows fill their views only when the entity's payload is a VodHistoryItem; other payloads
 * leave the row's views as they were.
 */
package com.ad.xxx.mainapp.business.feed.subject;

import android.widget.ImageView;


import com.ad.xxx.mainapp.R;
import app.data.history.VodHistoryItem;
import app.home.hot.MoreEntranceClickListener;
import app.home.hot.SpecialSectionEntity;
import app.util.AppHelper;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SubjectAdapter extends BaseSectionQuickAdapter<SpecialSectionEntity, BaseViewHolder> {
    public SubjectAdapter(List data) {
        super(R.layout.common_adapter_item,R.layout.home_section_title,data);
    }

    @Override
    public void convert(BaseViewHolder helper, SpecialSectionEntity item) {

        ImageView ivCover = helper.getView(R.id.h_item_img);
        // Registers the cover as a child view, so taps on it reach whatever item-child click
        // listener is set on the adapter.
        helper.addOnClickListener(R.id.h_item_img);
        if (item.t instanceof VodHistoryItem) {
             // Cover image
             VodHistoryItem vod = (VodHistoryItem) item.t;
             AppHelper.loadImage(helper.itemView.getContext(),
                     vod.pic,
                     ivCover,
                     9);

             helper.setText(R.id.h_item_title,vod.name);
        }
    }

    @Override
    public void convertHead(BaseViewHolder helper, SpecialSectionEntity item) {
        helper.setText(R.id.h_s_title,item.header);
        helper.getView(R.id.h_s_more).setOnClickListener(new MoreEntranceClickListener(item));
    }
}
