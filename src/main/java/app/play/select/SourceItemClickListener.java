/*
 * Item-click listener for PlaySelectView's source list. It marks only the tapped source selected
 * and points the shared "default_play_list" entry at it, with the episode count reset to 0. It
 * then scrolls to the source, rebinds the episode panels and posts the source as the RxBus
 * "event_item_select" event.
 */
package app.play.select;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;

import app.data.history.HistoryFlags;
import app.video.play.PlayCacheHolder;
import app.play.select.item.SelectableItem;

import java.util.List;
import java.util.Objects;

public final class SourceItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PlaySelectView playSelectView;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        PlaySelectView playSelectView = this.playSelectView;
        Objects.requireNonNull(playSelectView);
        List data = adapter.getData();
        for (int i2 = 0; i2 < data.size(); i2++) {
            SelectableItem selectableItem = (SelectableItem) data.get(i2);
            if (i == i2) {
                selectableItem.selected = true;
            } else {
                selectableItem.selected = false;
            }
        }
        PlayCacheHolder.Entry2 entry2 = PlayCacheHolder.getInstance().entries.get("default_play_list");
        // The entry is updated only when it exists and the position is a valid index into its
        // items; otherwise only the view changes.
        if (!(entry2 == null || entry2.items == null || i < 0 || i >= entry2.items.size())) {
            entry2.status = i;
            // A new source starts at its first episode, which matches the bindChapters(source, 0)
            // call below.
            entry2.count = 0;
            HistoryFlags flags = entry2.items.get(i);
        }
        adapter.notifyDataSetChanged();
        playSelectView.sourceList.scrollToPosition(i);
        HistoryFlags source = (HistoryFlags) ((SelectableItem) data.get(i)).data;
        Objects.requireNonNull(source);
        // The new source's episodes replace the old ones, its first one enabled; the screen plays
        // it.
        playSelectView.bindChapters(source, 0);
        RxBus.get().post("event_item_select", source);
    }

    public SourceItemClickListener(PlaySelectView playSelectView2) {
        this.playSelectView = playSelectView2;
    }
}
