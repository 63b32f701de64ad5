/*
 * Binds each DailyRecord to a widget_history_content row, setting only the SideTextView's left
 * text to the record's date.
 */
package com.example.shell2app.tab.history;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sample.xbvideo.R;

import babycare.app.data.model.DailyRecord;

import sample.widget.SideTextView;

public class HistoryAdapter extends BaseQuickAdapter<DailyRecord,BaseViewHolder> {

    public HistoryAdapter() {
        super(R.layout.widget_history_content);
    }

    @Override
    public void convert(BaseViewHolder helper, DailyRecord item) {
        SideTextView itemView = (SideTextView) helper.itemView;
        itemView.setLeftText(item.date);
    }
}
