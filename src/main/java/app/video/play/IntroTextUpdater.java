/*
 * Fills the expandable intro text. It records the view's current width as the layout width, then
 * sets the collapsed text to the intro prefix followed by the item's content.
 */
package app.video.play;

import android.text.TextUtils;

import com.ad.xxx.mainapp.widget.ExpandTextView;

import app.data.history.VodHistoryItem;

import java.util.Objects;

public final class IntroTextUpdater implements Runnable {
    public final PlayIntroView introView;
    public final VodHistoryItem item;

    public IntroTextUpdater(PlayIntroView introView, VodHistoryItem item) {
        this.introView = introView;
        this.item = item;
    }

    @Override public void run() {
        // Stored before setCloseText so that the collapsed text is measured against the view's
        // width; if this runs before layout, getWidth returns 0.
        this.introView.introText.layoutWidth = this.introView.introText.getWidth();
        ExpandTextView introText = this.introView.introText;
        StringBuilder append = new StringBuilder().append("简介：");
        Objects.requireNonNull(this.item);
        // A video without intro shows "简介：暂无".
        introText.setCloseText(append.append(TextUtils.isEmpty(this.item.content) ? "暂无" : this.item.content).toString());
    }
}
