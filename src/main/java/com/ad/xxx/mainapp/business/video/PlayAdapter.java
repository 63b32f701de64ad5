package com.ad.xxx.mainapp.business.video;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.ad.xxx.mainapp.R;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.video.play.PlaySectionEntity;

import java.util.List;

/**
 * Sectioned adapter for the play list; items and section headers use separate layouts.
 */
public class PlayAdapter extends BaseSectionQuickAdapter<PlaySectionEntity, BaseViewHolder> {


    public PlayAdapter(int layoutResId, int sectionHeadResId, List<PlaySectionEntity> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PlaySectionEntity item) {
        bindItem(helper);
    }

    public void bindItem(BaseViewHolder helper) {
        // Every id here gets a click listener, so adding an id makes that child view clickable
        // through the adapter.
        int[] viewIds = {R.id.h_item_img};
        ImageView imageView = helper.getView(R.id.h_item_img);
        // Loads a fixed image URL into the item image; the last argument is passed unchanged to
        // the loader.
        AppCompatDelegateImpl.j_2.M0(helper.itemView.getContext(), "http://img0.imgtn.bdimg.com/it/u=4081123835,3981552077&fm=26&gp=0.jpg", imageView, 9);
        helper.setText(R.id.h_item_title, "名字");
        for (int viewId : viewIds) {
            helper.addOnClickListener(viewId);
        }
    }

    @Override
    public void convertHead(BaseViewHolder helper, PlaySectionEntity item) {
        // Section headers bind nothing, so they show only what their layout defines.
        bindHeader();
    }

    public void bindHeader() {

    }

}
