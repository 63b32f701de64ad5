/*
 * Checks two rules against the cloud server. The SDK's init must refuse an empty app key or an
 * empty secret, each with its own message. A log upload sent to a path whose answer lacks code 200
 * must be reported as "-1".
 */
package app.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.report.ApiConfig;
import zenleren.control.ConnectionInfo;

/** The SDK init's rules on its key and secret, and a refused log upload. */
@RunWith(RobolectricTestRunner.class)
public class CastCloudRulesTest extends CastCloudTestBase {

    @Test
    public void emptyAppKeyOrSecretIsRejected() {
        // Each call leaves exactly one of the two values empty, so each expected message belongs
        // to one field alone.
        assertEquals("Appkey can't be empty", initError("", "secret"));
        assertEquals("AppSecret can't be empty", initError("key", ""));
    }

    private String initError(String key, String secret) {
        try {
            // Building the ConnectionInfo is what should throw. fail() raises an AssertionError,
            // which the catch below does not take, so a missing exception fails the test; the
            // return null is there only so the method compiles.
            holder.serviceManager.setProgressListener(new ConnectionInfo(new ConnectionInfo.Builder(key, secret, "token")));
            fail();
            return null;
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
    }

    @Test
    public void uploadAnsweredWithoutCode200IsReportedFailed() throws Exception {
        String uploadUrl = ApiConfig.uploadUrl;
        // Uploads are pointed at the cloud's /log/closed path. The finally block puts the static
        // URL back, so later tests in the same JVM upload to the original address.
        ApiConfig.uploadUrl = ApiConfig.conferenceServerUrl + "/log/closed";
        try {
            List<String> results = uploadResults();
            holder.player.sendCommand(1048659, "play_error", "no picture");
            // waitFor in this base does not assert. If the wait runs out, results.get(0) on the
            // empty list throws and fails the test.
            waitFor(() -> !results.isEmpty());
            assertEquals("-1", results.get(0));
        } finally {
            ApiConfig.uploadUrl = uploadUrl;
        }
    }
}
