/*
 * A vertical layout that holds a title, a "more" view and a horizontal RecyclerView of video
 * covers. The constructor inflates widget_horizontal_layout into this view. It sets up the list
 * with its own HorizontalItemAdapter and looks up the title and "more" views, which callers reach
 * through the getters. Callers fill the list through the public adapter field. Clicks flow in a
 * set path: convert registers each cover as a child-click view, and the adapter passes those
 * clicks to HorizontalItemClickListener, which is built with this view.
 */
package com.ad.xxx.mainapp.business.feed.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.R;
import app.data.history.VodHistoryItem;
import app.util.AppHelper;
import feed.discover.HorizontalItemClickListener;
import feed.discover.ImageSizeLogger;
import app.util.AppHelper;
import feed.discover.HorizontalItemClickListener;
import feed.discover.ImageSizeLogger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Objects;

public class HorizontalItemView extends LinearLayout {
    public HorizontalItemAdapter adapter;
    public RecyclerView recyclerView;
    public TextView titleView;
    public View moreView;

    public HorizontalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with this as the parent and attached, so the layout's views become children of
        // this view and findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_horizontal_layout, this);
        setOrientation(LinearLayout.VERTICAL);

        recyclerView = findViewById(R.id.wd_h_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new HorizontalItemAdapter(R.layout.widget_horizontal_adapter_item);
        // Only views that convert registers with addOnClickListener reach this listener; here that
        // is the cover image.
        adapter.setOnItemChildClickListener(new HorizontalItemClickListener(this));
        recyclerView.setAdapter(adapter);

        titleView = findViewById(R.id.h_s_title);
        moreView = findViewById(R.id.h_s_more);

    }

    public View getMoreView() {
        return moreView;
    }


    public TextView getTitleView() {
        return titleView;
    }

    public static class HorizontalItemAdapter extends BaseQuickAdapter<VodHistoryItem, BaseViewHolder> {

        public HorizontalItemAdapter(int id) {
            super(id);
        }

        @Override
        public void convert(BaseViewHolder helper, VodHistoryItem item) {

            int viewId = R.id.h_item_img;
            ImageView imageView = helper.getView(viewId);

            // Registers the cover as a child-click view, so taps on it go to the listener set in
            // the constructor.
            helper.addOnClickListener(viewId);

            // Posted to the view's queue, so the logger runs after this bind returns, not during
            // it.
            imageView.post(new ImageSizeLogger(imageView));

            Objects.requireNonNull(item);
            AppHelper.loadImage(helper.itemView.getContext(), item.pic, imageView, 9);

            // The title is set after the image load has started; a null item has already thrown
            // above.
            helper.setText(R.id.h_item_title, item.name);
        }
    }


}
