/*
 * Sends an SSDP search for media renderers through a ControlPoint and fetches the description at
 * the reply's LOCATION header. It then checks the renderer's name and the number of actions in its
 * AVTransport service.
 */
package app.dlna;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.upnp.core.ControlPoint;
import app.upnp.core.Device;
import app.upnp.net.Packet;

/** An SSDP search on the loopback setting finds the renderer, whose description is then read. */
@RunWith(RobolectricTestRunner.class)
public class CastDiscoveryTest extends CastDlnaTestBase {

    @Test
    public void searchFindsRendererAndReadsItsDescription() throws Exception {
        // Exactly one reply is expected, since only the renderer started by the base class
        // answers.
        List<Packet> found = new ControlPoint("test").search("urn:schemas-upnp-org:device:MediaRenderer:1", 1);

        assertEquals(1, found.size());
        assertEquals("127.0.0.1", found.get(0).origin);
        Device device = device(found.get(0).getHeader("LOCATION"));
        assertEquals("Living Room TV", device.getFriendlyName());
        assertEquals(8, device.getService("urn:schemas-upnp-org:service:AVTransport:1").getActionList().size());
    }
}
