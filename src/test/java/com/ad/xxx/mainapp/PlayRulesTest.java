/*
 * Checks the play screen's edge cases by building PlayActivity straight from an intent that
 * carries a vod id and an optional saved history, bypassing the home feed. It reuses
 * PlayJobsTest.openPlay and sets the same 60000 ms media info before each test so playback can
 * start.
 */
package com.ad.xxx.mainapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.ad.xxx.mainapp.entity.play.VodHistory;
import com.hwangjr.rxbus.RxBus;
import com.kk.taurus.playerbase.player.IPlayer;

import app.data.history.HistoryFlags;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The rules the play screen rests on: no sources, a play-URL error, the resumed position. */
public class PlayRulesTest extends VideoTestBase {

    @Before
    public void mediaPlays() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * A null history leaves out the key_history extra, so the screen starts at its first source
     * and first episode.
     */
    static PlayActivity open(int vodId, VodHistory history) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("vod", vodId);
        if (history != null) intent.putExtra("key_history", history);
        return PlayJobsTest.openPlay(intent).get();
    }

    @Test
    public void aVideoWithoutSourcesPlaysNothing() {
        // Video 4 has no sources, so the count reads 共0集 (zero episodes), no data source is set
        // and the player stays idle.
        PlayActivity play = open(4, null);
        assertEquals("我的野蛮女友", play.detailView.titleView.getText().toString());
        assertEquals("共0集", play.headerView.totalText.getText().toString());
        assertNull(play.playController.dataSource);
        assertEquals(IPlayer.STATE_IDLE, play.playController.videoView.getState());
    }

    @Test
    public void anEpisodeTheServerCannotResolveDoesNotPlay() {
        PlayActivity play = open(9, null);
        HistoryFlags.Status gone = new HistoryFlags.Status();
        gone.name = "第9集";
        gone.url = "xb-9-9";
        // Posts a chapter pick on the bus under the event key the episode list uses, with a code
        // the server cannot resolve.
        RxBus.get().post("event_item_chatper_select", gone);
        idle();
        // the provider reported the error: the unresolved code stays, no loading shows
        assertEquals("xb-9-9", play.playController.videoView.getDataSource().getData());
        View loading = ((app.player.cover.LoadingCover) play.playController.receiverGroup.getReceiver("loading_cover")).getView();
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void historyResumesItsEpisodeAtItsPosition() {
        VodHistory history = new VodHistory();
        history.sourcePosition = 1;
        history.chapterPosition = 1;
        // Source 1, chapter 1 and 20000 ms mean the second line's second episode from 20 s in. The
        // range check allows under 5 s of playback before the position is read.
        history.position = 20000;
        PlayActivity play = open(9, history);
        assertTrue(play.playController.videoView.isPlaying());
        assertEquals("琅琊榜 第2集", play.playController.dataSource.getTitle());
        assertEquals("", play.playController.dataSource.getTag());
        int position = play.playController.videoView.getCurrentPosition();
        assertTrue("at " + position, position >= 20000 && position < 25000);
    }
}
