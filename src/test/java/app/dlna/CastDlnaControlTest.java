/*
 * Runs DlnaControlHandler on its own HandlerThread and sends it Messages whose what selects a
 * control action. Each send waits until the handler's callback stores a result under an expected
 * code, and the result is then compared with the renderer's own state. One test walks cast, pause,
 * seek, volume, position and transport state in that order. The other pauses with nothing loaded
 * and expects false.
 */
package app.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.HandlerThread;
import android.os.Message;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dlna.control.DlnaControlHandler;

/** DlnaControlHandler drives the renderer: cast a URL, pause, seek, volume, position; a fault fails. */
@RunWith(RobolectricTestRunner.class)
public class CastDlnaControlTest extends CastDlnaTestBase {
    /**
     * Results keyed by the code the handler reports. The map is concurrent because the handler
     * thread writes it while the test thread reads it.
     */
    private final Map<Integer, Object> results = new ConcurrentHashMap<>();

    private DlnaControlHandler handler() throws Exception {
        HandlerThread thread = new HandlerThread("CybergarageThread");
        thread.start();
        DlnaControlHandler handler = new DlnaControlHandler(thread.getLooper());
        handler.device = device(renderer.location());
        handler.callback = results::put;
        return handler;
    }

    private Object send(DlnaControlHandler handler, int what, int resultCode, Object obj, int arg1) throws Exception {
        // Removing the old entry first means waitFor ends only on a fresh result, not on one left
        // by an earlier send with the same code.
        results.remove(resultCode);
        Message message = Message.obtain(handler, what, obj);
        message.arg1 = arg1;
        message.sendToTarget();
        // If no result arrives within about five seconds, get returns null and the caller's
        // assertion fails.
        waitFor(() -> results.containsKey(resultCode));
        return results.get(resultCode);
    }

    @Test
    public void castPauseSeekAndVolume() throws Exception {
        DlnaControlHandler handler = handler();
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        info.c = "http://127.0.0.1:18090/files/ep1.mp4?a=1&b=2";
        info.f = 102;

        assertEquals(true, send(handler, 2, 1, info, 0));
        assertEquals("PLAYING", renderer.transportState());
        assertEquals(info.c, renderer.currentUri());
        assertEquals(true, send(handler, 3, 2, null, 0));
        assertEquals("PAUSED_PLAYBACK", renderer.transportState());
        // arg1 carries the target position, 90000 ms, which the renderer then reports and the
        // position query below returns as a long.
        assertEquals(true, send(handler, 7, 5, null, 90_000));
        assertEquals(90_000, renderer.positionMs());
        assertEquals(25, send(handler, 10, 12, "25", 0));
        assertEquals(25, renderer.volume());
        Map<?, ?> position = (Map<?, ?>) send(handler, 8, 6, null, 0);
        assertEquals(90_000L, position.get("position"));
        assertEquals(600_000L, position.get("duration"));
        assertEquals("PAUSED_PLAYBACK", send(handler, 11, 11, null, 0));
    }

    @Test
    public void soapFaultReportsFailure() throws Exception {
        DlnaControlHandler handler = handler();

        assertEquals(false, send(handler, 3, 2, null, 0));
        assertTrue(renderer.transportState().startsWith("NO_MEDIA"));
    }
}
