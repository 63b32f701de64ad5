package com.ad.xxx.mainapp.business.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.R;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.data.history.VodHistoryItem;
import app.util.AppHelper;
import app.video.play.PlaySectionEntity;

import java.util.List;

/**
 * Sectioned adapter for the play list; items and section headers use separate layouts. Header
 * views (the intro and the source/episode selection) come first, in one full-width row; getItem
 * takes positions in the data, after that row.
 */
public class PlayAdapter extends BaseSectionQuickAdapter<PlaySectionEntity, BaseViewHolder> {
    public static final int HEADER_VIEW = 0x00000111;

    /** The header views, stacked in one row. */
    public LinearLayout headerLayout;

    public PlayAdapter(int layoutResId, int sectionHeadResId, List<PlaySectionEntity> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    /** Adds a view under the header views added before it. */
    public void addHeaderView(View header) {
        boolean first = headerLayout == null;
        if (first) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (first) {
            notifyItemInserted(0);
        }
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + getHeaderLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        return super.getItemViewType(position - getHeaderLayoutCount());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            BaseViewHolder holder = new BaseViewHolder(headerLayout);
            holder.adapter = this;
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) {
            return;
        }
        super.onBindViewHolder(holder, position - getHeaderLayoutCount());
    }

    /** In a grid, the header row and section titles take the whole width. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == HEADER_VIEW || type == SECTION_HEADER_VIEW ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void convert(BaseViewHolder helper, PlaySectionEntity item) {
        bindItem(helper, (VodHistoryItem) item.t);
    }

    public void bindItem(BaseViewHolder helper, VodHistoryItem vod) {
        // Every id here gets a click listener, so adding an id makes that child view clickable
        // through the adapter.
        int[] viewIds = {R.id.h_item_img};
        ImageView imageView = helper.getView(R.id.h_item_img);
        // The related video's poster and name; the last argument is the corner radius in dp.
        AppHelper.loadImage(helper.itemView.getContext(), vod.pic, imageView, 9);
        helper.setText(R.id.h_item_title, vod.name);
        helper.setText(R.id.h_item_update_title, vod.remarks);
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
