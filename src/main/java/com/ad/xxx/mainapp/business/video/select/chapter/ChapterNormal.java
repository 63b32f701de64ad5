/*
 * Drives the inline, horizontally scrolling episode strip on the play screen, over a RecyclerView
 * the caller already owns. The constructor creates the adapter with an empty list and sets a
 * horizontal LinearLayoutManager. No rows show until episode data is put into the adapter through
 * the inherited ChapterPanel fields.
 */
package com.ad.xxx.mainapp.business.video.select.chapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.history.HistoryFlags;
import app.play.select.chapter.ChapterPanel;

import com.ad.xxx.mainapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChapterNormal extends ChapterPanel {

    /**
     * Each row's root view is itself the TextView, so the item layout must have a TextView at its
     * root or the cast in convert fails.
     */
    public class ChapterAdapter extends BaseQuickAdapter<HistoryFlags.Status, BaseViewHolder> {

        public ChapterAdapter(List<HistoryFlags.Status> data) {
            super(R.layout.play_select_chapter_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, HistoryFlags.Status item) {
            TextView textView = (TextView) helper.itemView;
            textView.setText(item.name);
            // The enabled episode is highlighted, like the selected source.
            if (item.enabled) {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color._fcab35));
                textView.setBackgroundResource(R.drawable.play_select_s_bg_select);
            } else {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color._333333));
                textView.setBackgroundResource(R.drawable.play_select_s_bg);
            }
        }
    }

    /**
     * The given RecyclerView is used as is, and its context feeds the layout manager.
     */
    public ChapterNormal(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        adapter = new ChapterAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.recyclerView.getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(adapter);
    }
}
