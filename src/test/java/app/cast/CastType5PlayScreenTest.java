package app.cast;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

import org.junit.Test;

import stubs.receiver.Type5Receiver;

/** Casting the episode from the play screen's cast list to the SDK's own type-5 receiver. */
public class CastType5PlayScreenTest extends CastTestBase {

    @Test
    public void castListCastsTheEpisodeToTheType5Receiver() throws Exception {
        try (Type5Receiver receiver = new Type5Receiver("Study TV").announce()) {
            castFromList(receiver, "Study TV");
        }
    }

    @Test
    public void castListCastsTheEpisodeToASecureType5Receiver() throws Exception {
        try (Type5Receiver receiver = new Type5Receiver("Secure TV", "000000").announce()) {
            castFromList(receiver, "Secure TV");
        }
    }

    /** Opens the cast list from the play screen, taps the receiver named name; the episode plays there. */
    private void castFromList(Type5Receiver receiver, String name) throws Exception {
        PlayActivity play = openHomeVideo(2);
        play.playerView.findViewById(R.id.cover_player_controller_air_play).performClick();
        RecyclerView list = play.airPlayView.dialog.findViewById(R.id.wd_layout_list3);
        waitFor(() -> position(play.airPlayView.adapter.getData(), name) >= 0);

        list.findViewHolderForAdapterPosition(position(play.airPlayView.adapter.getData(), name))
                .itemView.performClick();
        waitFor(() -> "playing".equals(receiver.state()));
        assertEquals("playing", receiver.state());
        assertEquals(play.playController.videoView.getDataSource().getData(), receiver.url());
    }

    private static int position(List<LelinkServiceInfo> receivers, String name) {
        for (int i = 0; i < receivers.size(); i++) {
            if (name.equals(receivers.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }
}
