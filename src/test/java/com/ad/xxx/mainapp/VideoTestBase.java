/*
 * Shared setup for the video tests. Before each test it picks a port once per run, starts the
 * content server there, points ApiClient at it and drops the cached ItemStore so saved categories
 * do not carry over between tests. The static helpers then build the app's screens in order
 * (splash, main screen, category tab) and idle the main looper between steps so posted loads
 * finish before the asserts.
 */
package com.ad.xxx.mainapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.business.splash.SplashActivity;
import com.ad.xxx.mainapp.main.MainActivity;
import com.example.shell2app.InlineIoTestBase;

import app.data.store.ItemStore;
import app.net.ApiClient;
import stubs.server.ContentServer;
import app.home.subject.SubjectFragment;
import app.main.ui.MainFragment;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Video app tests: the stand-in content server runs, io work runs inline. */
public abstract class VideoTestBase extends InlineIoTestBase {

    /** The server's address in this test run: a free port, so that runs side by side don't meet. */
    public static String serverUrl;

    @Before
    public void startServer() throws java.io.IOException {
        // The port is chosen once per JVM and reused by later tests, so the address stays the same
        // for the whole run.
        if (serverUrl == null) {
            // Port 0 asks the system for a free port; the socket is closed at the end of this
            // block so the server can bind that port.
            try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
                serverUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
            }
        }
        ContentServer.startFor(serverUrl);
        // Replaces the shared client so app code talks to this address.
        ApiClient.instance = new ApiClient(serverUrl);
        ItemStore.instance = null;
    }

    public static void idle() {
        // Advances the main looper by 500 ms, so posts delayed by up to that much run; anything
        // delayed longer stays pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The video launcher, then skip as a user taps it: returns the main screen it opens. */
    public static MainActivity startVideoApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // Skipping ends the splash wait; the start it records is checked to be MainActivity and
        // then built by hand.
        splash.findViewById(R.id.ad_skip_view).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    /** Scrolls the list to its last row, which asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        // Scrolling to the last adapter position triggers the next page request. The second idle
        // also runs work posted during the first.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        idle();
    }

    /** The launcher, then the first category tab (movies), paged to its end. */
    public static SubjectFragment openMovies() {
        MainActivity main = startVideoApp();
        MainFragment mainFragment = (MainFragment) main.fragments.get(0);
        // Pager page 1 is the first category; page 0 is home.
        mainFragment.viewPager.setCurrentItem(1);
        idle();
        SubjectFragment movies = (SubjectFragment) mainFragment.fragments.get(1);
        scrollToEnd(movies.recyclerView);
        return movies;
    }
}
