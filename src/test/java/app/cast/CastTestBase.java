/*
 * Base for play-screen cast tests on top of VideoTestBase. Before each test, it makes toasts
 * readable, gives every media source a 60 s duration and starts a DLNA renderer named "Living Room
 * TV". After each test, it tears down the play screen, stops browsing, releases the cast player,
 * clears the PlayerHolder and ServicePool singletons and closes the renderer. Tests chain
 * openHomeVideo, tapReceiver, toastText and waitFor; waitFor is the one place where a state never
 * reached becomes a failure.
 */
package app.cast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.VideoTestBase;
import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.sample.xbvideo.AppHost;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.cast.service.ServicePool;
import app.main.ui.MainFragment;
import app.player.control.DelegatingPlayer;
import app.player.control.ZenlerenCastPlayer;
import feed.home.HomeFragment;
import stubs.dlna.DlnaRenderer;
import zenleren.callback.PlayerHolder;

/** The video app with the stand-in DLNA renderer on 127.0.0.1; the cast SDK is made afresh per test. */
public abstract class CastTestBase extends VideoTestBase {
    protected DlnaRenderer renderer;
    protected ActivityController<PlayActivity> screen;

    @Before
    public void startRenderer() throws Exception {
        // toasts as system toasts, which the tests read
        ShadowSettings.setCanDrawOverlays(false);
        // MediaInfo(60000, 0) gives every source a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Every subclass has this renderer running, even when it casts to another receiver.
        renderer = AppHost.startDlnaRenderer("Living Room TV");
    }

    @After
    public void releaseCast() {
        // Only openHomeVideo sets screen; tests that never open the play screen leave it null.
        if (screen != null) {
            // Runs the activity through pause, stop and destroy before the cast player is released
            // below.
            screen.pause().stop().destroy();
        }
        PlayerHolder holder = PlayerHolder.getInstance();
        holder.stopBrowse();
        if (holder.player instanceof DelegatingPlayer) {
            ((ZenlerenCastPlayer) ((DelegatingPlayer) holder.player).player).release();
        }
        PlayerHolder.instance = null;
        ServicePool.instance = null;
        if (renderer != null) {
            renderer.close();
        }
    }

    /** The play screen of the home video at that position, as a user opens it from the launcher. */
    protected PlayActivity openHomeVideo(int position) {
        // Takes the first fragment of the main screen's first fragment as the HomeFragment; if the
        // layout differs, the casts throw ClassCastException.
        HomeFragment home = (HomeFragment) ((MainFragment) startVideoApp().fragments.get(0)).fragments.get(0);
        home.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.h_item_img).performClick();
        // Under Robolectric the click only records the started intent. Building the activity from
        // that intent opens the play screen as a user's tap would.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        idle();
        return screen.get();
    }

    /** Opens the cast list from the player's cast button and taps the receiver named name once it is listed. */
    protected static void tapReceiver(PlayActivity play, String name) throws InterruptedException {
        play.playerView.findViewById(R.id.cover_player_controller_air_play).performClick();
        // Waits by name, not by count, so other receivers in the list, such as the DLNA renderer,
        // do not matter.
        waitFor(() -> position(play, name) >= 0);
        RecyclerView list = play.airPlayView.dialog.findViewById(R.id.wd_layout_list3);
        // The row is looked up again so the tap hits the row that the name holds now.
        list.findViewHolderForAdapterPosition(position(play, name)).itemView.performClick();
    }

    /** The receiver's row in the cast list, -1 while it is not listed. */
    private static int position(PlayActivity play, String name) {
        // Linear scan; if two receivers share a name, the first one wins.
        List<LelinkServiceInfo> receivers = play.airPlayView.adapter.getData();
        for (int i = 0; i < receivers.size(); i++) {
            if (name.equals(receivers.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** The text of the latest toast (utilcode shows it in its own view); null when none was shown. */
    protected static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // A toast without a view counts as none. Otherwise the text comes from the view's
        // android.R.id.message TextView.
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((android.widget.TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Runs the main looper until the condition holds; fails the test at this wait when it does not within about 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds, each moving the main looper 50 ms and sleeping 50 ms of real time so
        // background threads can answer, give about 10 s.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Checks once more after the loop, so a condition that came true during the last sleep
        // still passes.
        assertTrue("the wait ran out", condition.getAsBoolean());
    }
}
