/*
 * Checks three rules. An empty key or secret passed to setProgressListener is refused with a
 * specific IllegalArgumentException message. A log upload whose answer lacks code 200 is reported
 * as "-1". An IMPlayerControl that was released no longer reacts to state messages dispatched on
 * ImClient. Shared setup such as holder, app, uploadResults and waitFor comes from
 * CastCloudTestBase.
 */
package app.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.player.control.IMPlayerControl;
import net.jalvovia.ImClient;
import sdk.report.ApiConfig;
import zenleren.control.ConnectionInfo;

/** The SDK init's rules on its key and secret, a refused log upload, and a released IM player. */
@RunWith(RobolectricTestRunner.class)
public class CastCloudRulesTest extends CastCloudTestBase {

    @Test
    public void emptyAppKeyOrSecretIsRejected() {
        assertEquals("Appkey can't be empty", initError("", "secret"));
        assertEquals("AppSecret can't be empty", initError("key", ""));
    }

    /**
     * Returns the exception's message. fail() throws an AssertionError when nothing was thrown, so
     * the return null after it is reached only to satisfy the compiler.
     */
    private String initError(String key, String secret) {
        try {
            holder.serviceManager.setProgressListener(new ConnectionInfo(new ConnectionInfo.Builder(key, secret, "token")));
            fail();
            return null;
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
    }

    @Test
    public void uploadAnsweredWithoutCode200IsReportedFailed() throws Exception {
        // uploadUrl is static and shared, so it is restored in finally for the tests that run
        // after this one.
        String uploadUrl = ApiConfig.uploadUrl;
        ApiConfig.uploadUrl = ApiConfig.conferenceServerUrl + "/log/closed";
        try {
            List<String> results = uploadResults();
            // Reporting a play error triggers the upload whose outcome lands in results.
            holder.player.sendCommand(1048659, "play_error", "no picture");
            waitFor(() -> !results.isEmpty());
            assertEquals("-1", results.get(0));
        } finally {
            ApiConfig.uploadUrl = uploadUrl;
        }
    }

    @Test
    public void aReleasedImPlayerHearsNoMorePlayStates() {
        List<String> events = new CopyOnWriteArrayList<>();
        IMPlayerControl player = new IMPlayerControl();
        player.setProgressCallback(new EventLog(events));
        player.init(app, new BrowserInfo(4, 1), new LelinkServiceInfo());
        player.resourceId = "cast-1";
        player.release();
        // dispatch calls listeners directly on this thread. Any listener the player left
        // registered would therefore log before the assertion below runs.
        ImClient.getInstance().dispatch(ImClient.MSG_STATE, "{\"sid\":\"cast-1\",\"st\":1}");
        assertTrue(events.toString(), events.isEmpty());
    }
}
