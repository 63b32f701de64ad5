/*
 * Item-click wrapper for the landscape episode panel. It runs the given delegate, if any, and then
 * posts DismissPanelTask to close the panel's dialog 150 ms later. The Handler is bound to the
 * calling thread, so this must run on a thread with a Looper, such as the main thread where clicks
 * arrive.
 */
package app.play.select.chapter;

import android.os.Handler;
import android.view.View;

import com.ad.xxx.mainapp.business.video.select.chapter.ChapterLandscapePanel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Objects;

public final class ChapterClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ChapterLandscapePanel panel;
    public final BaseQuickAdapter.OnItemClickListener delegate;

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ChapterLandscapePanel landscapePanel = this.panel;
        BaseQuickAdapter.OnItemClickListener listener = this.delegate;
        Objects.requireNonNull(landscapePanel);
        if (listener != null) {
            listener.onItemClick(baseQuickAdapter, view, i);
        }
        new Handler().postDelayed(new DismissPanelTask(landscapePanel), 150);
    }

    public ChapterClickListener(ChapterLandscapePanel panel2, BaseQuickAdapter.OnItemClickListener delegate2) {
        this.panel = panel2;
        this.delegate = delegate2;
    }
}
