/*
 * Starts playback of one history entry when its row is clicked, passing the saved VodHistory along
 * with the video id, unlike the hot list, which passes null.
 */
package app.vod.history;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.ad.xxx.mainapp.entity.play.VodHistory;
import com.chad.library.adapter.base.BaseViewHolder;

import app.data.history.VodHistoryItem;

import java.util.Objects;

public final class VodHistoryClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final VodHistoryItem vodItem;
    public final VodHistory history;

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        VodHistoryItem vodHistoryItem = this.vodItem;
        // The context comes from the holder's row view, not from the clicked view; a null vodItem
        // makes requireNonNull throw before the player starts.
        Context context = viewHolder.itemView.getContext();
        Objects.requireNonNull(vodHistoryItem);
        PlayActivity.start(context, vodHistoryItem.id, this.history);
    }

    public VodHistoryClickListener(BaseViewHolder holder, VodHistoryItem vodItem, VodHistory history) {
        this.holder = holder;
        this.vodItem = vodItem;
        this.history = history;
    }
}
