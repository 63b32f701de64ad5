/*
 * Callback that shows or hides the download screen's count header from a number. A positive count
 * creates the header view once, sets its text to the count and puts it back in the adapter. Zero
 * or less removes the header if it exists.
 */
package app.download.list;

import com.ad.xxx.mainapp.download.activity.DownloadActivity;

import app.download.ui.DownloadOpenView;
import app.ucenter.common.Callback;

import java.util.Objects;

public final class CountConsumer implements Callback<Integer> {
    public final DownloadActivity activity;

    @Override
    public final void accept(Integer num) {
        DownloadActivity activity2 = this.activity;
        Objects.requireNonNull(activity2);
        if (num.intValue() > 0) {
            if (activity2.headerHolder == null) {
                activity2.headerHolder = new DownloadOpenView(activity2);
            }
            activity2.headerHolder.positionView.setText(num + "个视频");
            // Removing before adding keeps the header from being added twice when the count
            // changes, for example from 3 to 4.
            activity2.adapter.removeHeaderView(activity2.headerHolder);
            activity2.adapter.addHeaderView(activity2.headerHolder);
            return;
        }
        DownloadOpenView downloadOpenView = activity2.headerHolder;
        if (downloadOpenView != null) {
            activity2.adapter.removeHeaderView(downloadOpenView);
        }
    }

    public CountConsumer(DownloadActivity activity2) {

        this.activity = activity2;
    }
}
