/*
 * Starts offline playback. It points the activity's player presenter at the given data source,
 * clears any play info left from an online source, sets play type 1 and then calls play(0).
 */
package app.video.play;

import com.ad.xxx.mainapp.business.video.OfflinePlayActivity;

import com.kk.taurus.playerbase.entity.DataSource;

import app.player.VideoPlayerPresenter;

public final class OfflinePlayTask implements Runnable {
    public final OfflinePlayActivity activity;
    public final DataSource playItem;

    public OfflinePlayTask(OfflinePlayActivity activity, DataSource playItem) {
        this.activity = activity;
        this.playItem = playItem;
    }

    @Override public void run() {
        VideoPlayerPresenter controller = this.activity.playController;
        controller.dataSource = this.playItem;
        controller.playInfo = null;
        controller.playType = 1;
        controller.play(0);
    }
}
