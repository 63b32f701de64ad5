/*
 * Subscribes a ControlPoint to the renderer's AVTransport service, then starts playback through
 * AvTransportController. It checks that an event whose LastChange value carries PLAYING reaches
 * the control point's listener.
 */
package app.dlna;

import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.upnp.core.ControlPoint;
import app.upnp.core.Device;
import app.upnp.core.Service;

/** A GENA subscription brings the renderer's state changes to the control point's listeners. */
@RunWith(RobolectricTestRunner.class)
public class CastEventsTest extends CastDlnaTestBase {

    @Test
    public void subscribedControlPointHearsPlaying() throws Exception {
        Device device = device(renderer.location());
        Service avTransport = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
        ControlPoint controlPoint = new ControlPoint("test");
        List<String> values = new CopyOnWriteArrayList<>();
        // Each event is stored as name=value, so the final check can find the LastChange variable
        // by prefix and the state by substring.
        controlPoint.eventListenerList.add((sid, seq, name, value) -> values.add(name + "=" + value));
        controlPoint.start();
        try {
            // The -1 is passed through to subscribe unchanged, and the test needs the subscription
            // to succeed before playback starts.
            assertTrue(controlPoint.subscribe(avTransport, -1));
            new app.dlna.control.AvTransportController("test").setUriAndPlay(device, "http://127.0.0.1:18090/files/a.mp4", "0");
            waitFor(() -> values.stream().anyMatch(v -> v.contains("PLAYING")));
            // values.toString() is the failure message, so a failure shows every event that
            // arrived.
            assertTrue(values.toString(), values.stream().anyMatch(v -> v.startsWith("LastChange=") && v.contains("PLAYING")));
        } finally {
            // Stopped in finally, so the control point's listeners end even when an assertion
            // fails.
            controlPoint.stop();
        }
    }
}
