/*
 * One-shot layout listener that copies the cover view's width and height into GestureCover and
 * then removes itself, so each registration measures the view only once.
 */
package app.player.cover;

import android.view.ViewTreeObserver;

public class ViewSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GestureCover cover;

    public ViewSizeListener(GestureCover cover) {
        this.cover = cover;
    }

    @Override
    public void onGlobalLayout() {
        cover.viewWidth = cover.getView().getWidth();
        cover.viewHeight = cover.getView().getHeight();
        cover.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
