/*
 * Runs the play screen against a type-1 receiver announced by mDNS on ControlPoint's bind address.
 * Each test starts a receiver with a fresh numbered name and closes it afterwards. A tap in the
 * cast list must make the receiver play the screen's episode. Casting, exiting from the cover and
 * casting again must reach the receiver with two different 32-character hex session ids.
 */
package app.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.video.PlayActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.player.cover.AirPlayCover;
import app.upnp.core.ControlPoint;
import stubs.receiver.Type1Receiver;

/** The play screen's cast list shows the type-1 receiver (found by mDNS); a tap casts the episode there. */
public class CastType1PlayScreenTest extends CastTestBase {
    /** Each test's receiver has a name of its own: the last one's mDNS goodbye may still be on its way. */
    private static int receivers;
    /**
     * Takes the form "Bedroom TV n"; the second test run in this JVM uses "Bedroom TV 2".
     */
    private String name;
    private Type1Receiver receiver;

    @Before
    public void startReceiver() throws Exception {
        // ++receivers runs before the concatenation, so the first name is "Bedroom TV 1", not 0.
        name = "Bedroom TV " + ++receivers;
        // Built with null where CastType1Test passes "secret".
        receiver = new Type1Receiver(name, null);
        receiver.announce(ControlPoint.bindAddress());
    }

    @After
    public void stopReceiver() {
        receiver.close();
    }

    /** Taps the type-1 receiver in the play screen's cast list; it plays the episode. */
    private void tapReceiver(PlayActivity play) throws Exception {
        // Calls the inherited two-argument tapReceiver with this test's name, then holds until the
        // receiver itself reports playing.
        tapReceiver(play, name);
        waitFor(() -> "playing".equals(receiver.state()));
    }

    @Test
    public void castListTapCastsTheEpisodeToTheType1Receiver() throws Exception {
        PlayActivity play = openHomeVideo(2);
        tapReceiver(play);

        assertEquals("playing", receiver.state());
        assertEquals(play.playController.videoView.getDataSource().getData(), receiver.url());
        AirPlayCover cover = play.playController.receiverGroup.getReceiver("air_play_cover");
        assertEquals(View.VISIBLE, cover.getView().getVisibility());
        assertTrue(cover.tipView.getText().toString().contains(name));
    }

    @Test
    public void eachCastReachesTheReceiverWithItsOwnSessionId() throws Exception {
        PlayActivity play = openHomeVideo(2);
        tapReceiver(play);
        AirPlayCover cover = play.playController.receiverGroup.getReceiver("air_play_cover");
        // The cover's exit button ends the cast. The second tap comes only after the receiver
        // reports stopped, so two separate casts reach it.
        cover.getView().findViewById(R.id.cover_air_btn_exit).performClick();
        waitFor(() -> "stopped".equals(receiver.state()));
        tapReceiver(play);

        List<String> ids = receiver.sessionIds();
        assertEquals(ids.toString(), 2, ids.size());
        // Each id must be exactly 32 uppercase hex characters, and the two must differ.
        assertTrue(ids.toString(), ids.get(0).matches("[0-9A-F]{32}") && ids.get(1).matches("[0-9A-F]{32}"));
        assertNotEquals(ids.get(0), ids.get(1));
    }
}
