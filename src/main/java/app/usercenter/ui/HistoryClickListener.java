/*
 * Opens the history screen when the "more" control of the user page's history row is tapped. It
 * starts the screen from the fragment's context as read at that moment.
 */
package app.usercenter.ui;

import android.content.Context;
import android.view.View;

import com.ad.xxx.mainapp.business.history.HistoryActivity;

import app.text.ActivityNavigator;

public final class HistoryClickListener implements View.OnClickListener {
    public final UserFragment fragment;

    @Override
    public final void onClick(View it) {
        Context context = this.fragment.getContext();
        int companion = HistoryActivity.DEFAULT_ID;
        ActivityNavigator.startActivityOf(context, HistoryActivity.class);
    }

    public HistoryClickListener(UserFragment fragment1) {
        this.fragment = fragment1;
    }
}
