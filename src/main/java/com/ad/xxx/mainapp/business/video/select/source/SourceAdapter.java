/*
 * Binds playback sources to rows of the source picker: each row shows the source's name and is
 * styled as selected or not from the SelectableItem's selected flag.
 */
package com.ad.xxx.mainapp.business.video.select.source;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.data.history.HistoryFlags;
import app.play.select.item.SelectableItem;

import com.ad.xxx.mainapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SourceAdapter extends BaseQuickAdapter<SelectableItem<HistoryFlags>, BaseViewHolder> {
    public SourceAdapter(List<SelectableItem<HistoryFlags>> data) {
        super(R.layout.play_select_source_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SelectableItem<HistoryFlags> item) {
        TextView textView = (TextView) helper.itemView;
        // data is already typed as HistoryFlags, so this test fails only for null, and then the
        // row keeps whatever text it had.
        if (item.data instanceof HistoryFlags) {
            textView.setText(item.data.name);
        }
        // Both branches set text color and background, so a recycled row never keeps the other
        // state's look.
        if (item.selected) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color._fcab35));
            textView.setBackgroundResource(R.drawable.play_select_s_bg_select);
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color._333333));
            textView.setBackgroundResource(R.drawable.play_select_s_bg);
        }
    }
}
