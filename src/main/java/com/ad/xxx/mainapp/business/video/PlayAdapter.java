/*
 * Section adapter for the related-video list on the play screen. Header rows use the section-title
 * layout, and convertHead binds nothing to them. Item rows show the poster, name and remarks of
 * the VodHistoryItem held in the row. The poster is registered as a clickable child, so taps reach
 * the activity's item-child listener.
 */
package com.ad.xxx.mainapp.business.video;

import android.widget.ImageView;

import com.ad.xxx.mainapp.R;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.data.history.VodHistoryItem;
import app.util.AppHelper;
import app.video.play.PlaySectionEntity;

import java.util.List;

public class PlayAdapter extends BaseSectionQuickAdapter<PlaySectionEntity, BaseViewHolder> {
    public PlayAdapter(int layoutResId, int sectionHeadResId, List<PlaySectionEntity> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PlaySectionEntity item) {
        // Only item rows reach convert, and their t is the related VodHistoryItem.
        bindItem(helper, (VodHistoryItem) item.t);
    }

    public void bindItem(BaseViewHolder helper, VodHistoryItem vod) {
        int[] viewIds = {R.id.h_item_img};
        ImageView imageView = helper.getView(R.id.h_item_img);
        // The related video's poster and name; the last argument is the corner radius in dp.
        AppHelper.loadImage(helper.itemView.getContext(), vod.pic, imageView, 9);
        helper.setText(R.id.h_item_title, vod.name);
        helper.setText(R.id.h_item_update_title, vod.remarks);
        for (int viewId : viewIds) {
            // Registering each id routes taps on that view to the adapter's item-child click
            // listener.
            helper.addOnClickListener(viewId);
        }
    }

    @Override
    public void convertHead(BaseViewHolder helper, PlaySectionEntity item) {
        bindHeader();
    }

    public void bindHeader() {

    }

}
