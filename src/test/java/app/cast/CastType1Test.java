/*
 * Drives the SDK's connect and player objects directly, without any screen, against a type-1
 * receiver made with "secret". connect builds a LinkServiceController, logs its callbacks into
 * events through EventLog, waits for the given event, and then fetches the service from the
 * ServicePool. player casts through that service's client with a given media type and URL. Tests
 * read both the receiver's state and the logged event strings. After each test the service is
 * disconnected unless already closed, and the receiver is closed.
 */
package app.cast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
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
import app.player.control.ZenlerenPlayerController;
import stubs.dlna.DlnaRenderer;
import stubs.receiver.Type1Receiver;

/** The SDK's type-1 link against the stand-in receiver: cast, control, screenshot, photo; DLNA fallback, loss. */
@RunWith(RobolectricTestRunner.class)
public class CastType1Test {
    /**
     * The connect listener and the progress callback share this list, so it holds both kinds of
     * event in order of arrival; copy-on-write lets the test thread read while callbacks add.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Application app;
    private Type1Receiver receiver;
    private LelinkServiceInfo info;
    private ZenlerenBaseService service;

    @Before
    public void startReceiver() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The pool is created only when missing. This class never clears it, so a pool left by an
        // earlier test is reused.
        if (ServicePool.instance == null) {
            ServicePool.instance = new ServicePool(app);
        }
        receiver = new Type1Receiver("Bedroom TV", "secret");
        info = receiver.serviceInfo();
    }

    /** Connects as the SDK does (LinkServiceController picks the link type) and waits for the result. */
    private void connect(String result) throws Exception {
        LinkServiceController controller = new LinkServiceController(app);
        controller.serviceInfo = info;
        controller.listener = new EventLog(events);
        controller.init();
        // result is the event to wait for: for example "connect 1" for the type-1 link, or
        // "connect 3" after falling back to DLNA. The service is looked up only after that event.
        waitFor(() -> events.contains(result));
        service = ServicePool.getInstance().findService(info);
    }

    @After
    public void close() {
        // closed is checked so a service the test already lost is not disconnected again.
        if (service != null && !service.closed) {
            service.disconnect();
        }
        receiver.close();
    }

    private ZenlerenPlayerController player(int type, String url) throws Exception {
        // Every player test first connects over the type-1 link. The client is cast to
        // ZenlerenPlayerController, so another link type would throw here.
        connect("connect 1");
        ZenlerenPlayerController player = (ZenlerenPlayerController) service.getClient();
        player.setProgressCallback(new EventLog(events));
        LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();
        playerInfo.a = info;
        playerInfo.c = url;
        playerInfo.f = type;
        player.setPlayerInfo(playerInfo);
        return player;
    }

    @Test
    public void castPauseSeekVolumeAndStopChangeReceiverState() throws Exception {
        String url = "http://127.0.0.1:18090/files/ep2.mp4";
        ZenlerenPlayerController player = player(102, url);
        player.start();
        // Waits for both a ready event and a progress event before checking the receiver.
        waitFor(() -> events.contains("ready") && events.contains("progress"));
        assertEquals("playing", receiver.state());
        assertEquals(url, receiver.url());

        player.pause();
        waitFor(() -> events.contains("paused"));
        assertEquals("paused", receiver.state());
        player.seekTo(120);
        // The receiver's position is cast to int, so any fraction is dropped when compared with
        // 120.
        waitFor(() -> (int) receiver.position() == 120);
        assertEquals(120, (int) receiver.position());
        player.setVolume(30);
        waitFor(() -> receiver.volume() == 30);
        player.addVolume();
        // addVolume must raise the volume from the 30 just set by exactly one VOLUME_STEP.
        waitFor(() -> receiver.volume() == 30 + Type1Receiver.VOLUME_STEP);
        assertEquals(30 + Type1Receiver.VOLUME_STEP, receiver.volume());
        player.stop();
        waitFor(() -> events.contains("stopped"));
        assertEquals("stopped", receiver.state());
        // containsAll only checks that paused and stopped both arrived, in any order.
        assertTrue(events.toString(), events.containsAll(List.of("paused", "stopped")));
    }

    @Test
    public void screenshotSavesReceiverImage() throws Exception {
        File target = new File(app.getCacheDir(), "shot.png");
        // No URL is given; the only target is the file path in option 1048601, where start is
        // expected to save the receiver's image.
        ZenlerenPlayerController player = player(102, null);
        player.playerInfo.setOption(1048601, target.getPath());
        player.start();

        // The event "info 300002 300003" marks the save. The file must then be non-empty and begin
        // with the PNG signature bytes 0x89 'P' 'N' 'G'.
        waitFor(() -> events.contains("info 300002 300003"));
        assertTrue(target.length() > 0);
        byte[] head = new byte[4];
        System.arraycopy(Files.readAllBytes(target.toPath()), 0, head, 0, 4);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
    }

    @Test
    public void photoPushAnswersDigestChallengeOnRetry() throws Exception {
        File picture = new File(app.getCacheDir(), "photo.jpg");
        // An 8x8 red bitmap compressed as JPEG at quality 90 gives a small real image file to
        // push.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ZenlerenPlayerController player = player(103, null);
        player.playerInfo.d_4 = picture.getPath();
        // Option 65542 gets "secret", the same string the receiver was built with.
        player.playerInfo.setOption(65542, "secret");

        player.start();
        // The first start must end in "error 210010 211026", with no photo stored. A second start
        // on the same player is then expected to deliver it.
        waitFor(() -> events.contains("error 210010 211026"));
        assertEquals(null, receiver.photo());
        player.start();
        waitFor(() -> receiver.photo() != null);
        assertTrue(receiver.photo().length > 0);
    }

    @Test
    public void receiverRefusingType1FallsBackToDlna() throws Exception {
        // The DLNA renderer and its BrowserInfo share the name "Bedroom TV" and the host
        // Type1Receiver.HOST.
        DlnaRenderer renderer = new DlnaRenderer("Bedroom TV", 0, 0);
        BrowserInfo dlna = new BrowserInfo(3, 1);
        dlna.b = "Bedroom TV";
        dlna.c = Type1Receiver.HOST;
        dlna.i.put("dlna_location", renderer.location());
        info.b(3, dlna);
        // Closing the type-1 receiver before connecting leaves only the DLNA renderer to answer.
        // The first event must then be "connect 3", and the service type must be 3.
        receiver.close();
        try {
            connect("connect 3");

            assertEquals(events.toString(), "connect 3", events.get(0));
            assertEquals(3, service.getType());
        } finally {
            renderer.close();
        }
    }

    @Test
    public void droppedReceiverIsReportedLost() throws Exception {
        connect("connect 1");
        receiver.close();

        // 600 rounds give up to 60 s of looper clock, where the other waits get 150 rounds, or 15
        // s.
        waitFor(() -> events.contains("disconnect 212000 212001"), 600);
        assertTrue(events.toString(), events.contains("disconnect 212000 212001"));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 150 rounds of 100 ms give 15 s of looper clock per wait.
        waitFor(condition, 150);
    }

    /** Runs the main looper 100 ms of its clock at a time while the receiver answers. */
    private static void waitFor(BooleanSupplier condition, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            // The looper clock moves 100 ms a round while the real sleep is only 20 ms, so delays
            // posted to the main looper pass faster than real time. Nothing here asserts; the
            // caller's next assertion does.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
