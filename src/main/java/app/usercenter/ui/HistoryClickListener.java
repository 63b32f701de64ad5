package app.usercenter.ui;

import android.content.Context;
import android.view.View;

import com.ad.xxx.mainapp.business.history.HistoryActivity;

import d.b.a.a.a_2;

public final class HistoryClickListener implements View.OnClickListener {
    public final UserFragment fragment;

    @Override
    public final void onClick(View it) {
        // Context may be null if the fragment is detached.
        Context context = this.fragment.w();
        int companion = HistoryActivity.Companion;
        // Opens the history screen.
        a_2.p(context, HistoryActivity.class);
    }

    public HistoryClickListener(UserFragment fragment1) {
        this.fragment = fragment1;
    }
}
