package app.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.video.PlayActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.player.cover.AirPlayCover;
import app.upnp.core.ControlPoint;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import stubs.receiver.Type1Receiver;

/** The play screen's cast list shows the type-1 receiver (found by mDNS); a tap casts the episode there. */
public class CastType1PlayScreenTest extends CastTestBase {
    private Type1Receiver receiver;

    @Before
    public void startReceiver() throws Exception {
        receiver = new Type1Receiver("Bedroom TV", null);
        receiver.announce(ControlPoint.bindAddress());
    }

    @After
    public void stopReceiver() {
        receiver.close();
    }

    @Test
    public void castListTapCastsTheEpisodeToTheType1Receiver() throws Exception {
        PlayActivity play = openHomeVideo(2);
        play.playerView.findViewById(R.id.cover_player_controller_air_play).performClick();
        waitFor(() -> play.airPlayView.adapter.getData().stream().anyMatch(d -> "Bedroom TV".equals(d.getName())));
        List<LelinkServiceInfo> devices = play.airPlayView.adapter.getData();
        int position = 0;
        while (!"Bedroom TV".equals(devices.get(position).getName())) {
            position++;
        }
        RecyclerView list = play.airPlayView.dialog.findViewById(R.id.wd_layout_list3);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> "playing".equals(receiver.state()));

        assertEquals("playing", receiver.state());
        assertEquals(play.playController.videoView.getDataSource().getData(), receiver.url());
        AirPlayCover cover = play.playController.receiverGroup.getReceiver("air_play_cover");
        assertEquals(View.VISIBLE, cover.getView().getVisibility());
        assertTrue(cover.tipView.getText().toString().contains("Bedroom TV"));
    }
}
