/*
 * Plays a downloaded episode through a local NanoHTTPD server, here PlayHelper, which serves the
 * episode's files to the player. initViews creates the video view, its VideoPlayerPresenter and
 * the helper, and initData relies on those fields. It reads the DownloadItem from the "vod" extra,
 * starts the server and posts an OfflinePlayTask with the proxied DataSource on the player view.
 * The server and the controller are paused and resumed with the screen, and both servers are
 * stopped when it is destroyed.
 */
package com.ad.xxx.mainapp.business.video;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.download.data.DownloadItem;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import app.base.BaseActivity;
import app.log.AppLogger;
import app.player.VideoPlayerPresenter;
import app.proxy.BasePlayHelper;
import app.proxy.PlayHelper;
import app.video.play.OfflinePlayTask;

import fi.iki.elonen.NanoHTTPD;

/**
 * 离线播放视频
 */
public class OfflinePlayActivity extends BaseActivity {
    public BaseVideoView playerView;
    public VideoPlayerPresenter playController;
    public PlayHelper playHelper;

    @Override
    public void onBackPressed() {
        if (!this.playController.handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.playHelper.resume();
        VideoPlayerPresenter controller = this.playController;
        // While the controller's group value says casting is active, local playback is not
        // resumed.
        if (!controller.receiverGroup.getGroupValue().getBoolean("key_controller_in_air_play", false)) {
            controller.resumePlayback(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.playHelper.pause();
        this.playController.pausePlayback();
    }

    @Override
    public void initData() {
        // The item must be in the intent, because its fields are read without a null check.
        DownloadItem item = this.getIntent().getParcelableExtra("vod");
        this.playHelper.start();
        DataSource dataSource = new DataSource();
        dataSource.setTitle(item.vodName + " " + item.episodeName);
        // The episode's m3u8 index (not its folder) is played through the proxy. The path is
        // URI-encoded before it is turned into a URL, so spaces and other reserved characters
        // survive.
        dataSource.setData(this.playHelper.buildUrl(Uri.encode(item.m3u8Path)));
        // Playback starts from a task posted on the player view, so it runs after the view's
        // pending layout work.
        this.playerView.post(new OfflinePlayTask(this, dataSource));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.offline_play_layout;
    }

    @Override
    public void initViews() {
        this.playerView = this.findViewById(R.id.pl_video_view);
        this.playController = new VideoPlayerPresenter();
        this.playController.attach(this, this.playerView, true);

        this.playHelper = new PlayHelper();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.playController.onConfigChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLogger.log("我就不信了");
        // Offline playback turns the player's default network event producer off, while
        // PlayActivity turns it on. It is set before super.onCreate runs.
        PlayerConfig.setUseDefaultNetworkEventProducer(false);
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole time this screen is shown.
        this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.playController.detach();
        NanoHTTPD server = this.playHelper;
        // The helper is locked while stop() runs so no other thread uses it mid-shutdown.
        synchronized (server) {
            server.stop();
        }
        // PlayHelper is also a BasePlayHelper, whose optional inner server is stopped as well. The
        // field is then cleared, so the helper keeps no reference to a stopped server.
        BasePlayHelper baseHelper = this.playHelper;
        NanoHTTPD innerServer = baseHelper.innerServer;
        if (innerServer != null) {
            innerServer.stop();
            baseHelper.innerServer = null;
        }
    }

}
