/*
 * Drives the play screen through Robolectric the way a user would. Each test opens the app's home
 * feed, taps a video card and builds a PlayActivity from the intent that tap started. It then
 * clicks episodes, sources, the speed panel, share, collection and cast, and checks the player
 * state and the next started intent. openHomeVideoScreen, openPlay and nextStarted form the shared
 * path, which the other test classes also call; playing() is both an assertion and a getter. Every
 * test relies on the media info set before it, so the shadow player can prepare and start any URL.
 */
package com.ad.xxx.mainapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ad.xxx.mainapp.business.history.HistoryActivity;
import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.ad.xxx.mainapp.entity.play.VodHistory;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import app.main.ui.MainFragment;
import feed.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The play screen's jobs, from the video launcher: play, pick, speed, share, history, collection. */
public class PlayJobsTest extends VideoTestBase {

    /**
     * Runs before each test and reports every source as a 60000 ms clip that prepares with no
     * delay, so a data source can reach the started state.
     */
    @Before
    public void mediaPlays() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Taps the home video at that position of the first section and opens its play screen. */
    static PlayActivity openHomeVideo(int position) {
        return openHomeVideoScreen(position).get();
    }

    /**
     * Reaches the home feed as child 0 of the main activity's first fragment. The position counts
     * adapter rows, headers included, and the row must already be laid out, or
     * findViewHolderForAdapterPosition returns null. It returns the controller, not the activity,
     * so callers can drive the lifecycle.
     */
    static ActivityController<PlayActivity> openHomeVideoScreen(int position) {
        HomeFragment home = (HomeFragment) ((MainFragment) startVideoApp().fragments.get(0)).fragments.get(0);
        home.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.h_item_img).performClick();
        // The click only records an intent on the shadow application; the play screen exists only
        // once openPlay builds it from that intent.
        return openPlay(nextStarted());
    }

    /**
     * setup() takes the activity through create, start and resume; idle() follows so the caller
     * sees the views after the work the screen queued.
     */
    static ActivityController<PlayActivity> openPlay(Intent intent) {
        ActivityController<PlayActivity> play = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        idle();
        return play;
    }

    /**
     * The shadow pops the intent, so a second call returns the one started after it, or null.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Fails unless the video view is in the started state, then returns its data source string;
     * several tests call it for the check alone and ignore the value.
     */
    static String playing(PlayActivity play) {
        BaseVideoView view = play.playController.videoView;
        assertEquals(IPlayer.STATE_STARTED, view.getState());
        return view.getDataSource().getData();
    }

    @Test
    public void homeVideoPlaysItsFirstEpisodeOnTheResolvedUrl() {
        // Row 2 of the home feed is the card these checks expect: 琅琊榜, with two sources and 共4集
        // (four episodes).
        PlayActivity play = openHomeVideo(2);
        assertEquals("琅琊榜", play.detailView.titleView.getText().toString());
        assertEquals(2, play.headerView.sourceAdapter.getData().size());
        assertEquals("共4集", play.headerView.totalText.getText().toString());
        // the episode code was resolved by the server to its media file
        assertTrue(playing(play), playing(play).endsWith("/files/episode.wav"));
        assertEquals("琅琊榜 第1集", play.playController.dataSource.getTitle());

        // below the intro and the selection (one header row) and "相关推荐": a related video
        play.recyclerView.scrollToPosition(2);
        idle();
        play.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.h_item_img).performClick();
        // The related video's view sits at adapter position 2, while its entry is index 1 of the
        // data, and it must be the id sent as the vod extra; a missing extra would read as 0.
        app.data.history.VodHistoryItem related = (app.data.history.VodHistoryItem) play.adapter.getData().get(1).t;
        assertEquals(related.id, nextStarted().getIntExtra("vod", 0));
    }

    @Test
    public void anotherEpisodeAndAnotherSourcePlay() {
        PlayActivity play = openHomeVideo(2);
        // Position 2 in the chapter panel is the third episode, so the title becomes 第3集.
        play.headerView.normalChapterPanel.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        playing(play);
        assertEquals("琅琊榜 第3集", play.playController.dataSource.getTitle());
        // Source row 1 is the second line; switching to it restarts at its first episode, and its
        // data source carries an empty tag.
        play.headerView.sourceList.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // 线路二 plays its first episode as served, with no resolution
        playing(play);
        assertEquals("", play.playController.dataSource.getTag());
        assertEquals("琅琊榜 第1集", play.playController.dataSource.getTitle());
    }

    @Test
    public void backFromARelatedVideoTheFirstScreenStillSwitchesEpisodes() {
        // The controller is kept so the lifecycle can be driven: the first screen is stopped, the
        // related screen is opened and destroyed over it, and the first is restarted. An episode
        // tap must still switch playback afterwards.
        ActivityController<PlayActivity> first = openHomeVideoScreen(2);
        first.get().recyclerView.scrollToPosition(2);
        idle();
        first.get().recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.h_item_img).performClick();
        Intent related = nextStarted();
        first.pause().stop();
        openPlay(related).pause().stop().destroy();
        first.restart().resume();
        idle();

        first.get().headerView.normalChapterPanel.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        playing(first.get());
        assertEquals("琅琊榜 第3集", first.get().playController.dataSource.getTitle());
    }

    @Test
    public void speedPanelChangesTheSpeed() {
        PlayActivity play = openHomeVideo(2);
        play.playerView.findViewById(R.id.cover_play_controller_speed).performClick();
        // The cover is looked up by its key in the receiver group; the assignment assumes it is a
        // ControllerCover.
        app.player.cover.ControllerCover controller = play.playController.receiverGroup.getReceiver("controller_cover");
        assertTrue(controller.speedDialog.dialog.isShowing());
        // The play_sp_5 option sets the speed to 1.5, and picking it closes the dialog.
        controller.speedDialog.dialog.findViewById(R.id.play_sp_5).performClick();
        idle();
        assertEquals(1.5f, play.playController.videoView.getSpeed(), 0.001f);
        assertTrue(!controller.speedDialog.dialog.isShowing());
    }

    @Test
    public void leavingSavesHistoryThatResumesAndCanBeDeleted() {
        ActivityController<PlayActivity> screen = openHomeVideoScreen(2);
        screen.get().headerView.normalChapterPanel.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        // The episode switch gets two idle passes before the screen is paused and stopped, which
        // is when the history is expected to be saved.
        idle();
        screen.pause().stop();
        idle();

        // The history screen is built without an intent and must list exactly one entry, the video
        // just left.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        idle();
        assertEquals(1, history.adapter.getData().size());
        android.view.View row = history.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("琅琊榜", ((TextView) row.findViewById(R.id.his_item_title)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.his_item_play_position)).getText().toString().startsWith("播放至 "));
        row.findViewById(R.id.his_item_bg_view).performClick();
        Intent resume = nextStarted();
        // Video 9 is the one played above, and chapterPosition 2 is the third episode picked
        // earlier, so the reopened screen plays 第3集.
        assertEquals(9, resume.getIntExtra("vod", 0));
        VodHistory saved = resume.getParcelableExtra("key_history");
        assertEquals(2, saved.chapterPosition);
        PlayActivity again = openPlay(resume).get();
        playing(again);
        assertEquals("琅琊榜 第3集", again.playController.dataSource.getTitle());

        // edit, select all, delete: the list and the store are empty
        history.titleView.getRightText().performClick();
        history.deletePanel.getSelectAllView().performClick();
        history.deletePanel.getDeleteCancelView().performClick();
        idle();
        assertEquals(0, history.adapter.getData().size());
        // The store behind PlayCacheHolder is read directly, so the delete must reach storage and
        // not only the adapter.
        assertTrue(app.video.play.PlayCacheHolder.getInstance().historyStore.load().isEmpty());
    }

    @Test
    public void shareSheetWeChatFriendSendsItsRequest() {
        // Registers a package by that name in the shadow package manager so the share sheet finds
        // it; the started intent must target that same package.
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        PlayActivity play = openHomeVideo(1);
        play.detailView.shareView.performClick();
        assertTrue(play.detailView.shareDialog.isShowing());
        play.detailView.shareDialog.findViewById(R.id.tx_share_wx).performClick();
        Intent share = nextStarted();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
    }

    @Test
    public void addToCollectionWithoutLoginOpensLogin() {
        // No user is logged in here, so the collection button starts LoginActivity instead of
        // adding the video.
        PlayActivity play = openHomeVideo(1);
        play.detailView.collectionButton.performClick();
        assertEquals("com.ad.xxx.mainapp.ucenter.login.LoginActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void castButtonShowsTheReceivers() {
        PlayActivity play = openHomeVideo(1);
        // The cast button on the player cover must show the receivers dialog held by airPlayView.
        play.playerView.findViewById(R.id.cover_player_controller_air_play).performClick();
        assertTrue(play.airPlayView.dialog.isShowing());
    }
}
