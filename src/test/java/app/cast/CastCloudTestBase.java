/*
 * Before each test, starts the cloud server at the app's cast_server_url, empties its recorded
 * reports, uploads and auth requests, and takes the PlayerHolder singleton. After each test, it
 * stops browsing, releases the cast player and nulls the PlayerHolder and ServicePool instances.
 * uploadResults hooks the player's callback for upload results, and waitFor drives the main looper
 * until they arrive.
 */
package app.cast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.cast.service.ServicePool;
import app.player.control.DelegatingPlayer;
import app.player.control.ZenlerenCastPlayer;
import stubs.castcloud.CastCloudServer;
import zenleren.callback.PlayerHolder;
import zenleren.callback.ResultHandler;

/** The app with the cast cloud stand-in (licence service, log upload, reports) at cast_server_url. */
public abstract class CastCloudTestBase {
    protected Application app;
    protected CastCloudServer cloud;
    protected PlayerHolder holder;

    @Before
    public void startCloud() {
        app = RuntimeEnvironment.getApplication();
        cloud = CastCloudServer.startFor(app.getString(com.sample.xbvideo.R.string.cast_server_url));
        // The records are emptied so each test sees only what its own actions add.
        cloud.reports.clear();
        cloud.uploads.clear();
        cloud.authRequests.clear();
        holder = PlayerHolder.getInstance();
    }

    @After
    public void releaseCast() {
        holder.stopBrowse();
        // Only a DelegatingPlayer is unwrapped; its inner player is cast to ZenlerenCastPlayer and
        // released. Any other player type is left as it is.
        if (holder.player instanceof DelegatingPlayer) {
            ((ZenlerenCastPlayer) ((DelegatingPlayer) holder.player).player).release();
        }
        // Clears both shared singletons so the next test does not reuse this test's holder or
        // service pool.
        PlayerHolder.instance = null;
        ServicePool.instance = null;
    }

    /** Runs the main looper until the condition holds (at most about 10 s). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds, each moving the main looper 50 ms and sleeping 50 ms of real time, give
        // about 10 s. Unlike CastTestBase.waitFor this returns without asserting, so callers check
        // the outcome themselves.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The log upload results the player reports (1179655): 1 uploaded, -1 failed. */
    protected List<String> uploadResults() {
        // Copy-on-write so the test thread can read the list while the callback adds to it.
        List<String> results = new CopyOnWriteArrayList<>();
        holder.player.setErrorCallback(new ResultHandler() {
            @Override
            public void handleResult(int code, String message) {
            }

            @Override
            public void onCodeMessage(int code, String message) {
                // Only code 1179655 is kept; every other code, and every handleResult call, is
                // dropped.
                if (code == 1179655) results.add(message);
            }
        });
        return results;
    }
}
