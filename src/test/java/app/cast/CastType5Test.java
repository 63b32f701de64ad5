/*
 * Drives a type-5 link against Type5Receiver. @Before builds a LinkServiceController, waits for
 * "connect 5", then looks up the ZenlerenBaseService the pool keeps for that info. Tests cast,
 * control and pass messages through the service's NewZenlerenPlayerControl. Each test checks both
 * the EventLog strings gathered in events and the receiver's own view of state, URL, position and
 * volume. waitFor advances the Robolectric main looper in 100 ms steps so callbacks posted there
 * run.
 */
package app.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cast.service.LinkServiceController;
import app.cast.service.ServicePool;
import app.cast.service.ZenlerenBaseService;
import app.cast.service.ZenlerenService;
import app.player.control.NewZenlerenPlayerControl;
import app.player.control.ZenlerenCastPlayer;
import stubs.receiver.Type5Receiver;

/** The SDK's type-5 link against the stand-in receiver: connect, cast, control, passthrough. */
@RunWith(RobolectricTestRunner.class)
public class CastType5Test {
    /**
     * Holds the EventLog strings from every callback in a test. Tests that reconnect clear it so
     * only the events that follow are checked.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Type5Receiver receiver;
    private LelinkServiceInfo info;
    private ZenlerenBaseService service;

    @Before
    public void connect() throws Exception {
        receiver = new Type5Receiver("Study TV");
        connect(receiver.serviceInfo());
    }

    private void connect(LelinkServiceInfo target) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The pool is static and built only once, so every test after the first reuses the same
        // ServicePool.
        if (ServicePool.instance == null) {
            ServicePool.instance = new ServicePool(app);
        }
        info = target;
        LinkServiceController controller = new LinkServiceController(app);
        controller.serviceInfo = info;
        controller.listener = new EventLog(events);
        controller.init();
        waitFor(() -> events.contains("connect 5"));
        service = ServicePool.getInstance().findService(info);
    }

    @After
    public void close() {
        // Some tests disconnect the link themselves; the closed check avoids disconnecting it a
        // second time.
        if (service != null && !service.closed) {
            service.disconnect();
        }
        receiver.close();
    }

    private NewZenlerenPlayerControl player(String url) {
        // Each call puts a fresh EventLog and new player info on the client the service holds,
        // replacing what an earlier call set.
        NewZenlerenPlayerControl player = (NewZenlerenPlayerControl) service.getClient();
        player.setProgressCallback(new EventLog(events));
        LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();
        playerInfo.a = info;
        playerInfo.c = url;
        playerInfo.f = 102;
        player.setPlayerInfo(playerInfo);
        return player;
    }

    @Test
    public void castsUrlAndReceiverPlaysIt() throws Exception {
        assertEquals(1, receiver.clients().size());
        String url = "http://127.0.0.1:18090/files/ep1.mp4";
        player(url).start();

        waitFor(() -> events.contains("ready") && events.contains("progress"));
        assertEquals("playing", receiver.state());
        assertEquals(url, receiver.url());
        assertEquals("video", receiver.mediaType());
    }

    @Test
    public void aReceiverThatGoesAwayIsReportedOfflineAndTheLinkCloses() throws Exception {
        receiver.close();
        // the link's check probes every 3 s and gives up after four failures in a row
        long end = System.currentTimeMillis() + 20_000;
        while (!events.contains("disconnect 212000 212001") && System.currentTimeMillis() < end) {
            waitFor(() -> events.contains("disconnect 212000 212001"));
        }
        assertTrue(events.toString(), events.contains("disconnect 212000 212001"));
        assertTrue(service.closed);
    }

    @Test
    public void aLinkClosedBeforeItsPortLookupFailsReportsNothing() throws Exception {
        LelinkServiceInfo target = receiver.serviceInfoByRemotePort();
        receiver.close();
        events.clear();
        ZenlerenService link = new ZenlerenService();
        link.serviceInfo = target;
        link.context = RuntimeEnvironment.getApplication();
        link.listener = new EventLog(events);
        link.connect();
        // Disconnect follows connect at once. The 500 ms sleep lets background work finish, and
        // idle() then runs whatever it posted to the main looper, so an empty list means nothing
        // was reported.
        link.disconnect();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.isEmpty());
    }

    @Test
    public void aWrongCodeForASecureReceiverCastsNothingAndTheCallerHearsTheFailure() throws Exception {
        service.disconnect();
        receiver.close();
        events.clear();
        receiver = new Type5Receiver("Secure TV", "246810");
        connect(receiver.serviceInfo());
        NewZenlerenPlayerControl player = player("http://127.0.0.1:18090/files/ep1.mp4");
        // "135790" differs from the code "246810" the receiver was built with.
        player.playerInfo.setOption(65542, "135790");
        player.start();

        waitFor(() -> events.contains("error 210010 210012"));
        assertTrue(events.toString(), events.contains("error 210010 210012"));
        assertEquals("stopped", receiver.state());
        assertNull(receiver.url());
    }

    @Test
    public void pauseSeekVolumeAndStopChangeReceiverState() throws Exception {
        NewZenlerenPlayerControl player = player("http://127.0.0.1:18090/files/ep2.mp4");
        player.start();
        waitFor(() -> events.contains("ready"));

        player.pause();
        waitFor(() -> events.contains("paused"));
        assertEquals("paused", receiver.state());
        player.seekTo(120);
        // The position is cast to int before comparing, so a reading just above 120 still matches.
        waitFor(() -> (int) receiver.position() == 120);
        assertEquals(120, (int) receiver.position());
        player.setVolume(30);
        waitFor(() -> receiver.volume() == 30);
        player.addVolume();
        // addVolume raises the receiver's volume by one VOLUME_STEP from the 30 just set.
        waitFor(() -> receiver.volume() == 30 + Type5Receiver.VOLUME_STEP);
        assertEquals(30 + Type5Receiver.VOLUME_STEP, receiver.volume());
        player.stop();
        waitFor(() -> events.contains("stopped"));
        assertEquals("stopped", receiver.state());
    }

    @Test
    public void passthroughMessageReachesReceiver() throws Exception {
        // the session's type 4 connect request, answered with the receiver's session modes
        waitFor(() -> service.sessionCache != null && !service.sessionCache.manifestTypes.isEmpty());
        assertEquals(4, receiver.passthrough().get(0).manifestType);
        assertEquals("1", service.sessionCache.manifestTypes.get("12"));

        // No URL is needed because this player only sends a command. The command reaches the
        // receiver as the second passthrough, with manifest type 12.
        player(null).sendCommand(1048629, 1.5f);
        waitFor(() -> receiver.passthrough().size() > 1);
        Type5Receiver.Passthrough rate = receiver.passthrough().get(1);
        assertEquals(12, rate.manifestType);
        assertTrue(rate.body, rate.body.contains("\"rate\":1.5"));
    }

    @Test
    public void receiverKnownOnlyByItsRemotePortIsReachedThroughItsTxtInfo() throws Exception {
        service.disconnect();
        events.clear();

        connect(receiver.serviceInfoByRemotePort());
        assertTrue(events.toString(), events.contains("connect 5"));
        // The link found the receiver through the txt entry at index 1, which must carry the
        // receiver's own port.
        assertEquals(String.valueOf(receiver.port()), info.a.i.get(1).i.get("lelinkport"));
        assertEquals(2, receiver.clients().size());
    }

    @Test
    public void cloudDevicesThatAreNoImLinkAreEachConnectedOnceAndTheLastStays() throws Exception {
        service.disconnect();
        Type5Receiver second = new Type5Receiver("Bedroom TV");
        ZenlerenCastPlayer player = new ZenlerenCastPlayer(RuntimeEnvironment.getApplication());
        try {
            events.clear();
            player.setServiceCallback(new EventLog(events));
            player.sendCommand(1048642, new ArrayList<>(Arrays.asList(receiver.serviceInfo(), second.serviceInfo())));
            // The count never goes above 2, so this waits all 150 rounds. That gives any extra
            // reconnect time to show up before the exact count is checked.
            waitFor(() -> events.stream().filter("connect 5"::equals).count() > 2);
            assertEquals(events.toString(), 2, events.stream().filter("connect 5"::equals).count());
            assertEquals(2, receiver.clients().size());
            assertEquals(1, second.clients().size());
            assertTrue(player.currentDevice.isConnected());
        } finally {
            player.release();
            second.close();
        }
    }

    /** Runs the main looper 100 ms of its clock at a time while the receiver answers. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Returns silently when rounds run out, leaving the assertion that follows to report the
        // failure. 150 rounds cover 15 s of looper clock and about 3 s of real sleep.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
