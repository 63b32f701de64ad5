/*
 * Collapses an expanded ExpandTextView: it first restores the view's stored line limit, then shows
 * its stored original text again in the closed form.
 */
package app.ui.listener;

import android.view.View;

import com.ad.xxx.mainapp.widget.ExpandTextView;

/**
 * The collapse link of an expanded text: back to the collapsed line limit and the cut text.
 */
public final class ExpandToggleListener implements View.OnClickListener {
    public final ExpandTextView textView;

    public ExpandToggleListener(ExpandTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        ExpandTextView.resetMaxLines(textView, textView.maxLinesLimit);
        textView.setCloseText(textView.originalText);
    }
}
