/*
 * Starts a fresh renderer named "Living Room TV" before each test and closes it afterwards.
 * Subclasses get two helpers: one builds a Device from a description URL and one polls a
 * condition.
 */
package app.dlna;

import java.net.URL;

import org.junit.After;
import org.junit.Before;

import app.upnp.core.Device;
import app.upnp.core.DeviceRegistry;
import app.upnp.xml.Node;
import com.sample.xbvideo.AppHost;

import stubs.dlna.DlnaRenderer;

/** A stand-in DLNA renderer on 127.0.0.1 answering searches on the cast_ssdp_address port. */
public abstract class CastDlnaTestBase {
    protected DlnaRenderer renderer;

    @Before
    public void startRenderer() throws Exception {
        renderer = AppHost.startDlnaRenderer("Living Room TV");
    }

    @After
    public void stopRenderer() {
        renderer.close();
    }

    protected static Device device(String location) throws Exception {
        // The registry fetches and parses the description at the URL, and the Device is built from
        // its device node.
        Node root = DeviceRegistry.getInstance().fetchDevice(new URL(location));
        return new Device(root, root.getNode("device"));
    }

    protected static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls at most 250 times, 20 ms apart, for about five seconds. It returns quietly on
        // timeout, so callers rely on their own assertions to fail.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
    }
}
