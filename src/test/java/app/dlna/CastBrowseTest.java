/*
 * Starts a ZenlerenBrowser against the renderer the base class runs on loopback and collects every
 * batch of services it reports. It then checks that exactly one service came back, with the
 * renderer's name, description location and address.
 */
package app.dlna;

import static org.junit.Assert.assertEquals;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zenleren.connect.callback.ZenlerenBrowser;

/** Browsing reports the renderer once, as a receiver reachable over DLNA (link type 3). */
@RunWith(RobolectricTestRunner.class)
public class CastBrowseTest extends CastDlnaTestBase {

    @Test
    public void browseReportsRendererOnce() throws Exception {
        // A concurrent list, because the browser callback appends to it while this thread polls
        // its size.
        List<LelinkServiceInfo> found = new CopyOnWriteArrayList<>();
        ZenlerenBrowser browser = new ZenlerenBrowser(services -> found.addAll(java.util.Arrays.asList(services)));
        browser.start();
        try {
            waitFor(() -> !found.isEmpty());
            // After the first report, the extra three seconds give the browser time to report the
            // renderer again, so the size check below catches a duplicate.
            Thread.sleep(3000);
        } finally {
            // Stopped in finally, so a failed wait still ends browsing before the renderer closes.
            browser.stop();
        }

        assertEquals(1, found.size());
        assertEquals("Living Room TV", found.get(0).getName());
        BrowserInfo dlna = found.get(0).a.i.get(3);
        assertEquals(renderer.location(), dlna.i.get("dlna_location"));
        assertEquals("127.0.0.1", dlna.c);
    }
}
