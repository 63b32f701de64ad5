/*
 * A stateless long-click handler shared through INSTANCE. Returning true marks every long press as
 * handled.
 */
package app.ui.listener;

import android.view.View;

/**
 * Consumes long clicks on the expandable text, so a long press on a link does not also click it.
 */
public final class ExpandTextLongClickListener implements View.OnLongClickListener {
    public static final ExpandTextLongClickListener INSTANCE = new ExpandTextLongClickListener();

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
