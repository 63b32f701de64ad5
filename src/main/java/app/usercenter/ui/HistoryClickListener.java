package app.usercenter.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class HistoryClickListener implements View.OnClickListener {
    /** The watch-history screen (business/history), opened by name. */
    public static final String HISTORY_ACTIVITY = "com.ad.xxx.mainapp.business.history.HistoryActivity";

    public final UserFragment fragment;

    @Override
    public final void onClick(View it) {
        // Context may be null if the fragment is detached.
        Context context = this.fragment.getContext();
        if (context == null) {
            return;
        }
        // Opens the history screen.
        context.startActivity(new Intent().setClassName(context, HISTORY_ACTIVITY));
    }

    public HistoryClickListener(UserFragment fragment1) {
        this.fragment = fragment1;
    }
}
