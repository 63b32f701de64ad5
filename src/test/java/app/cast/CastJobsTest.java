/*
 * Drives the real play screen against the DLNA renderer. castToRenderer opens the third home item,
 * opens the cast dialog, waits for exactly one listed renderer, taps it, and returns once the
 * renderer reports PLAYING. Each test starts from that cast state. The tests then check the cover
 * and the in-air-play group value; or the SDK player's pause, seek and volume reaching the
 * renderer and a title click disconnecting; or a local file served through a URL that the renderer
 * plays.
 */
package app.cast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.kk.taurus.playerbase.player.IPlayer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.airplay.AirPlayManager;

import app.player.cover.AirPlayCover;
import zenleren.callback.PlayerHolder;
import zenleren.callback.ZenlerenPlayer;

/** Casting from the play screen to the stand-in DLNA renderer: browse, connect, cast, control, disconnect. */
public class CastJobsTest extends CastTestBase {

    /** The cast button, then a tap on the renderer it lists: the episode plays there. */
    private PlayActivity castToRenderer() throws Exception {
        // Position 2 is the third row of the home list.
        PlayActivity play = openHomeVideo(2);
        play.playerView.findViewById(R.id.cover_player_controller_air_play).performClick();
        assertTrue(play.airPlayView.dialog.isShowing());
        RecyclerView list = play.airPlayView.dialog.findViewById(R.id.wd_layout_list3);
        // Waits for exactly one entry, so a second device in the list makes this wait run out.
        waitFor(() -> play.airPlayView.adapter.getData().size() == 1);
        assertEquals("Living Room TV", play.airPlayView.adapter.getData().get(0).getName());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap only starts the connect and cast; the renderer's transport state turning PLAYING
        // shows that the whole chain finished.
        waitFor(() -> "PLAYING".equals(renderer.transportState()));
        return play;
    }

    @Test
    public void castButtonCastsTheEpisodeToTheListedRenderer() throws Exception {
        PlayActivity play = castToRenderer();
        String url = play.playController.videoView.getDataSource().getData();

        assertEquals("PLAYING", renderer.transportState());
        assertEquals(url, renderer.currentUri());
        AirPlayCover cover = play.playController.receiverGroup.getReceiver("air_play_cover");
        assertEquals(View.VISIBLE, cover.getView().getVisibility());
        assertTrue(cover.tipView.getText().toString().contains("Living Room TV"));
        assertTrue(play.playController.receiverGroup.getGroupValue().getBoolean(AirPlayCover.KEY_IN_AIR_PLAY, false));
        // The local video view must not be in STATE_STARTED while the episode plays on the
        // renderer.
        assertFalse(play.playController.videoView.getState() == IPlayer.STATE_STARTED);
    }

    @Test
    public void sdkPlayerControlsTheRendererAndTitleClickDisconnects() throws Exception {
        PlayActivity play = castToRenderer();
        ZenlerenPlayer player = PlayerHolder.getInstance().player;

        player.pause();
        waitFor(() -> "PAUSED_PLAYBACK".equals(renderer.transportState()));
        assertEquals("PAUSED_PLAYBACK", renderer.transportState());
        // seekTo takes seconds here: 20 must become a renderer position of 20_000 ms.
        player.seekTo(20);
        waitFor(() -> renderer.positionMs() == 20_000);
        assertEquals(20_000, renderer.positionMs());
        player.setVolume(30);
        waitFor(() -> renderer.volume() == 30);
        assertEquals(30, renderer.volume());

        // The title click disconnects. The wait holds out for both the renderer stopping and the
        // in-air-play flag turning false.
        play.airPlayView.dialog.findViewById(R.id.wd_layout_title).performClick();
        waitFor(() -> "STOPPED".equals(renderer.transportState())
                && !play.playController.receiverGroup.getGroupValue().getBoolean(AirPlayCover.KEY_IN_AIR_PLAY, false));
        assertEquals("STOPPED", renderer.transportState());
        assertFalse(play.playController.receiverGroup.getGroupValue().getBoolean(AirPlayCover.KEY_IN_AIR_PLAY, false));
    }

    @Test
    public void aLocalFileIsCastThroughTheProxyUrl() throws Exception {
        castToRenderer();
        // Five known bytes let the test compare what the URL serves byte for byte.
        byte[] media = {1, 2, 3, 4, 5};
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        Files.write(file.toPath(), media);
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        // Reuses the service info of the renderer that castToRenderer connected, and gives d_4 a
        // file path instead of an http URL.
        info.a = AirPlayManager.getInstance().serviceInfo;
        info.d_4 = file.getPath();
        info.f = AirPlayCover.MEDIA_VIDEO;
        ZenlerenPlayer player = PlayerHolder.getInstance().player;
        player.setPlayerInfo(info);
        player.start();

        // After start, c must hold the same URI the renderer plays. The test then opens that URI
        // itself and expects the file's five bytes back.
        waitFor(() -> info.c != null && info.c.equals(renderer.currentUri()));
        assertEquals(info.c, renderer.currentUri());
        try (InputStream in = new URL(info.c).openStream()) {
            assertArrayEquals(media, in.readAllBytes());
        }
    }
}
