/*
 * Binds one row of the editable watch-history list. Each item is a SelectableItem wrapping a
 * VodHistoryItem, and the row shows its cover, name and watched percentage, with the play URL
 * appended when it is not null. Tapping the row background opens it through
 * VodHistoryClickListener, and bindCheckBox from EditAdapter ties the row's checkbox to the item's
 * selection state.
 */
package com.ad.xxx.mainapp.business.history;

import android.widget.ImageView;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.edit.EditAdapter;
import app.download.edit.SelectableItem;
import app.util.AppHelper;
import app.vod.history.VodHistoryClickListener;
import app.data.history.VodHistoryItem;
import com.ad.xxx.mainapp.entity.play.VodHistory;
import com.chad.library.adapter.base.BaseViewHolder;

public class HistoryAdapter extends EditAdapter {
    public HistoryAdapter() {
        super(R.layout.history_layout_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {

        // The casts assume every entry is a SelectableItem whose data is a VodHistoryItem; any
        // other type throws ClassCastException.
        SelectableItem selectableItem = (SelectableItem)item;
        VodHistoryItem mediaItem = (VodHistoryItem) selectableItem.data;
        VodHistory history = mediaItem.history;

        ImageView ivCover = helper.getView(R.id.his_item_img);
        // Cover image
        AppHelper.loadImage(helper.itemView.getContext(),
                mediaItem.pic,
                ivCover,
                9
        );
        helper.setText(R.id.his_item_title,mediaItem.name);
        // Percentage watched: position 30 of duration 120 gives 25; no duration known gives 0.
        int progress = history.duration <= 0 ? 0 : (int)((float)history.position/history.duration * 100f);
        helper.setText(R.id.his_item_play_position,"播放至 " +(progress) +"% " +
                (history.playUrl == null ? "" : history.playUrl));

        helper.getView(R.id.his_item_bg_view)
                .setOnClickListener(new VodHistoryClickListener(helper,mediaItem,history));

        bindCheckBox(helper,selectableItem);
    }
}
