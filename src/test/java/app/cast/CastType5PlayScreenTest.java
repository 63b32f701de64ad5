/*
 * Casts from the play screen's cast list to a type-5 receiver, once plain and once built with a
 * code. Both times it checks that the receiver plays the screen's own episode URL. Each receiver
 * is announced, used and closed inside try-with-resources.
 */
package app.cast;

import static org.junit.Assert.assertEquals;

import com.ad.xxx.mainapp.business.video.PlayActivity;

import org.junit.Test;

import stubs.receiver.Type5Receiver;

/** Casting the episode from the play screen's cast list to the SDK's own type-5 receiver. */
public class CastType5PlayScreenTest extends CastTestBase {

    @Test
    public void castListCastsTheEpisodeToTheType5Receiver() throws Exception {
        // announce() yields the Type5Receiver that try-with-resources closes, even when an
        // assertion fails.
        try (Type5Receiver receiver = new Type5Receiver("Study TV").announce()) {
            castFromList(receiver, "Study TV");
        }
    }

    @Test
    public void castListCastsTheEpisodeToASecureType5Receiver() throws Exception {
        // The receiver is built with the code "000000"; the cast from the list must still reach it
        // and play.
        try (Type5Receiver receiver = new Type5Receiver("Secure TV", "000000").announce()) {
            castFromList(receiver, "Secure TV");
        }
    }

    /** Opens the cast list from the play screen, taps the receiver named name; the episode plays there. */
    private void castFromList(Type5Receiver receiver, String name) throws Exception {
        PlayActivity play = openHomeVideo(2);
        tapReceiver(play, name);
        waitFor(() -> "playing".equals(receiver.state()));
        assertEquals("playing", receiver.state());
        // The receiver's URL must equal the play screen's data source, so the episode it plays is
        // the one on screen.
        assertEquals(play.playController.videoView.getDataSource().getData(), receiver.url());
    }
}
