package app.cast;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.VideoTestBase;
import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.sample.xbvideo.AppHost;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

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

    @Before
    public void startRenderer() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        renderer = AppHost.startDlnaRenderer("Living Room TV");
    }

    @After
    public void releaseCast() {
        PlayerHolder holder = PlayerHolder.getInstance();
        holder.stopBrowse();
        if (holder.player instanceof DelegatingPlayer) {
            ((ZenlerenCastPlayer) ((DelegatingPlayer) holder.player).player).release();
        }
        PlayerHolder.instance = null;
        ServicePool.instance = null;
        renderer.close();
    }

    /** The play screen of the home video at that position, as a user opens it from the launcher. */
    protected static PlayActivity openHomeVideo(int position) {
        HomeFragment home = (HomeFragment) ((MainFragment) startVideoApp().fragments.get(0)).fragments.get(0);
        home.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.h_item_img).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        idle();
        return play;
    }

    /** Runs the main looper until the condition holds (at most about 10 s). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
