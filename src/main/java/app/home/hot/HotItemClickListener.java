/*
 * Opens the player when an item image in a HotFragment's list is tapped; clicks on other child
 * views are ignored.
 */
package app.home.hot;

import android.view.View;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.data.history.VodHistoryItem;

import java.util.Objects;

public final class HotItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final HotFragment fragment;

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        HotFragment hoteFragment = this.fragment;
        if (view.getId() == R.id.h_item_img) {
            // The adapter row is a SpecialSectionEntity whose t holds the video; if t is null,
            // requireNonNull throws a NullPointerException before the player starts.
            VodHistoryItem vodHistoryItem = (VodHistoryItem) ((SpecialSectionEntity) baseQuickAdapter.getItem(i)).t;
            Objects.requireNonNull(vodHistoryItem);
            // Starts playback of the tapped video with no history.
            PlayActivity.start(hoteFragment.getContext(), vodHistoryItem.id, null);
        }
    }

    public HotItemClickListener(HotFragment fragment) {
        this.fragment = fragment;
    }
}
