/*
 * Opens the download screen when the "more" control of the user page's download row is tapped. The
 * context is read from the fragment on each tap.
 */
package app.usercenter.ui;

import android.content.Context;
import android.view.View;

import com.ad.xxx.mainapp.download.activity.DownloadActivity;

import app.text.ActivityNavigator;

public final class DownloadClickListener implements View.OnClickListener {
    public final UserFragment fragment;

    @Override
    public final void onClick(View it) {
        Context context = this.fragment.getContext();
        ActivityNavigator.startActivityOf(context, DownloadActivity.class);
    }

    public DownloadClickListener(UserFragment fragment1) {
        this.fragment = fragment1;
    }
}
