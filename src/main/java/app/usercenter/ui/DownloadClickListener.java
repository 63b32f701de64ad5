package app.usercenter.ui;

import android.content.Context;
import android.view.View;

import com.ad.xxx.mainapp.download.activity.DownloadActivity;

import d.b.a.a.a_2;

public final class DownloadClickListener implements View.OnClickListener {
    public final UserFragment fragment;

    @Override
    public final void onClick(View it) {
        // Context may be null if the fragment is detached.
        Context context = this.fragment.w();
        int companion = DownloadActivity.Companion;
        // Opens the download screen.
        a_2.p(context, DownloadActivity.class);
    }

    public DownloadClickListener(UserFragment fragment1) {
        this.fragment = fragment1;
    }
}
