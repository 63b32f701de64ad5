/*
 * Starts playback of one history item when its row is clicked. It holds the row's view holder to
 * get a context and the item whose id is passed to PlayActivity.start.
 */
package app.search.click;

import android.content.Context;
import android.view.View;

import app.data.history.VodHistoryItem;
import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Objects;

public final class PlayClickListener implements View.OnClickListener {

    public final BaseViewHolder holder;

    public final VodHistoryItem playItem;

    @Override
    public final void onClick(View v) {
        VodHistoryItem vodHistoryItem = this.playItem;
        // The context comes from the row's itemView, so it is whatever context the holder's view
        // was created with.
        Context context = this.holder.itemView.getContext();
        // A null item fails here with NullPointerException before PlayActivity is started.
        Objects.requireNonNull(vodHistoryItem);
        // 触发播放
        PlayActivity.start(context, vodHistoryItem.id, null);
    }

    public PlayClickListener(BaseViewHolder holder, VodHistoryItem playItem) {
        this.holder = holder;
        this.playItem = playItem;
    }
}
