package app.video.play;

import com.ad.xxx.mainapp.business.video.OfflinePlayActivity;

import app.player.VideoPlayerPresenter;

public final class OfflinePlayTask implements Runnable {
    public final OfflinePlayActivity activity;
    public final d.n.a.a.d.a_2 playItem;

    public OfflinePlayTask(OfflinePlayActivity activity, d.n.a.a.d.a_2 playItem) {
        this.activity = activity;
        this.playItem = playItem;
    }

    @Override public void run() {
        VideoPlayerPresenter controller = this.activity.playController;
        // Clearing playInfo and setting playType 1 before play(0) keeps the controller from
        // reusing online-play state for this offline item.
        controller.dataSource = this.playItem;
        controller.playInfo = null;
        controller.playType = 1;
        controller.play(0);
    }
}
