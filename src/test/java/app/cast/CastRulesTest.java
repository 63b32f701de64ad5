/*
 * Checks two rules of the DLNA path, using receiver entries built by hand instead of found by
 * browsing. Connecting to a description URL on a closed port must show the toast of the receiver
 * name followed by 连接失败. A SOAP fault from the renderer must reach the progress callback's
 * onSizeChanged as the pair 210020/210012. Both tests set AirPlayManager's connectListener as the
 * service callback, and read its toasts.
 */
package app.cast;

import static org.junit.Assert.assertEquals;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import app.airplay.AirPlayManager;
import zenleren.callback.PlayerEventCallback;
import zenleren.callback.PlayerHolder;
import zenleren.callback.ZenlerenPlayer;

/** Connect and control rules of the cast SDK's DLNA path. */
public class CastRulesTest extends CastTestBase {

    private static LelinkServiceInfo receiver(String name, String location) {
        BrowserInfo dlna = new BrowserInfo(3, 1);
        dlna.a = "uuid:" + name;
        dlna.b = name;
        dlna.c = "127.0.0.1";
        dlna.f = java.net.URI.create(location).getPort();
        dlna.i.put("dlna_location", location);
        return new LelinkServiceInfo(1, dlna);
    }

    @Test
    public void unreachableRendererReportsConnectFailure() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port from the OS. Closing the socket at once leaves a port
        // with no listener, so a connect there is refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ZenlerenPlayer player = PlayerHolder.getInstance().player;
        player.setServiceCallback(AirPlayManager.getInstance().connectListener);
        player.connect(receiver("Gone TV", "http://127.0.0.1:" + closedPort + "/desc.xml"));

        // The test passes only with the exact text: the receiver name followed by 连接失败.
        waitFor(() -> toastText() != null);
        assertEquals("Gone TV连接失败", toastText());
    }

    @Test
    public void soapFaultIsReportedAsAnErrorEvent() throws Exception {
        List<String> errors = new CopyOnWriteArrayList<>();
        ZenlerenPlayer player = PlayerHolder.getInstance().player;
        player.setServiceCallback(AirPlayManager.getInstance().connectListener);
        player.setProgressCallback(new PlayerEventCallback() {
            @Override public void onPrepared() { }
            @Override public void onReady() { }
            @Override public void onBufferUpdate(int what, int extra) { }
            @Override public void onProgress(long currentTime, long totalTime) { }
            @Override public void onFailure(int what, String message) { }
            // Only onSizeChanged is recorded, as "what/extra"; every other callback is ignored.
            @Override public void onSizeChanged(int what, int extra) { errors.add(what + "/" + extra); }
            @Override public void onPaused() { }
            @Override public void onStopped() { }
            @Override public void onCompleted() { }
        });
        LelinkServiceInfo livingRoom = receiver("Living Room TV", renderer.location());
        player.connect(livingRoom);
        // start is issued only after the success toast shows that the connect finished.
        waitFor(() -> "连接成功".equals(toastText()));
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        info.a = livingRoom;
        info.c = "http://127.0.0.1:18090/files/ep1.mp4";
        info.f = 102;
        player.setPlayerInfo(info);
        player.start();
        waitFor(() -> "PLAYING".equals(renderer.transportState()));
        player.pause();
        waitFor(() -> "PAUSED_PLAYBACK".equals(renderer.transportState()));

        // paused already, so the renderer answers this Pause with a SOAP fault
        player.pause();
        waitFor(() -> !errors.isEmpty());
        // The list's toString gives "[210020/210012]" only for a single event, so this also proves
        // that exactly one arrived.
        assertEquals("[210020/210012]", errors.toString());
    }
}
