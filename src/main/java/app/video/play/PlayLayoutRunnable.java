/*
 * Hands the selection header view the activity's root view, and takes the list's current height as
 * that header's default height.
 */
package app.video.play;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.video.PlayActivity;

import app.play.select.PlaySelectView;

public final class PlayLayoutRunnable implements Runnable {
    public final PlayActivity activity;

    public PlayLayoutRunnable(PlayActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        int height = this.activity.recyclerView.getHeight();
        PlaySelectView selectView = this.activity.headerView;
        selectView.headerView = this.activity.findViewById(R.id.root_view);
        // Reads getHeight at run time, so the value is only meaningful once the list has been laid
        // out; before that it is 0.
        selectView.defaultHeight = height;
    }
}
