package com.ad.xxx.mainapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import app.main.ui.MainFragment;
import feed.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The play screen's jobs, from the video launcher: play, pick, speed, share, history, collection. */
public class PlayJobsTest extends VideoTestBase {

    @Before
    public void mediaPlays() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Taps the home video at that position of the first section and opens its play screen. */
    static PlayActivity openHomeVideo(int position) {
        HomeFragment home = (HomeFragment) ((MainFragment) startVideoApp().fragments.get(0)).fragments.get(0);
        home.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.h_item_img).performClick();
        return openPlay(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static PlayActivity openPlay(Intent intent) {
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        idle();
        return play;
    }

    static String playing(PlayActivity play) {
        BaseVideoView view = play.playController.videoView;
        assertEquals(IPlayer.STATE_STARTED, view.getState());
        return view.getDataSource().getData();
    }

    @Test
    public void homeVideoPlaysItsFirstEpisodeOnTheResolvedUrl() {
        PlayActivity play = openHomeVideo(2);
        assertEquals("琅琊榜", play.detailView.titleView.getText().toString());
        assertEquals(2, play.headerView.sourceAdapter.getData().size());
        assertEquals("共4集", play.headerView.totalText.getText().toString());
        // the episode code was resolved by the server to its media file
        assertTrue(playing(play), playing(play).endsWith("/files/episode.wav"));
        assertEquals("琅琊榜 第1集", play.playController.dataSource.getTitle());
    }

    @Test
    public void anotherEpisodeAndAnotherSourcePlay() {
        PlayActivity play = openHomeVideo(2);
        play.headerView.normalChapterPanel.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        playing(play);
        assertEquals("琅琊榜 第3集", play.playController.dataSource.getTitle());
        play.headerView.sourceList.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // 线路二 plays its first episode as served, with no resolution
        playing(play);
        assertEquals("", play.playController.dataSource.getTag());
        assertEquals("琅琊榜 第1集", play.playController.dataSource.getTitle());
    }

    @Test
    public void speedPanelChangesTheSpeed() {
        PlayActivity play = openHomeVideo(2);
        play.playerView.findViewById(R.id.cover_play_controller_speed).performClick();
        app.player.cover.ControllerCover controller = play.playController.receiverGroup.getReceiver("controller_cover");
        assertTrue(controller.speedDialog.dialog.isShowing());
        controller.speedDialog.dialog.findViewById(R.id.play_sp_5).performClick();
        idle();
        assertEquals(1.5f, play.playController.videoView.getSpeed(), 0.001f);
        assertTrue(!controller.speedDialog.dialog.isShowing());
    }
}
