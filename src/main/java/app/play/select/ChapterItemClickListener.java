/*
 * Item-click listener set on each episode panel; it forwards the tapped adapter and position to
 * PlaySelectView.updateSelection.
 */
package app.play.select;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ChapterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PlaySelectView playSelectView;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        this.playSelectView.updateSelection(adapter, i);
    }

    public ChapterItemClickListener(PlaySelectView playSelectView2) {
        this.playSelectView = playSelectView2;
    }
}
