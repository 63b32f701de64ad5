/*
 * Robolectric tests of the cast SDK's cloud-facing paths against the local cloud server: the
 * refused licence at start-up, a pin connect refused for lack of authorisation, the NFC tag read,
 * a cloud receiver connect that fails, the log upload, and the user name carried by a LAN connect.
 * Callbacks arrive on SDK threads, so results are gathered in CopyOnWriteArrayLists and awaited
 * with waitFor before they are asserted.
 */
package app.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sample.xbvideo.AppHost;
import stubs.castcloud.CastCloudServer;
import stubs.dlna.DlnaRenderer;
import zenleren.callback.ServiceCallback;
import zenleren.control.CommandTag;
import zenleren.device.DeviceInfo;
import zenleren.nfc.NfcHelper;

/** The cast SDK's cloud jobs, each ending where the refused licence stops it, and the log upload. */
@RunWith(RobolectricTestRunner.class)
public class CastCloudJobsTest extends CastCloudTestBase {

    @Test
    public void startUpInitReportsTheRefusedAuthAndLanBrowseStillWorks() throws Exception {
        List<Integer> auth = new CopyOnWriteArrayList<>();
        holder.serviceManager.invoke(65540, (CommandTag) (status, message) -> auth.add(status));
        holder.initSdk(app);
        // The test waits for both the callback and the auth report, so the assertions below cannot
        // run ahead of either.
        waitFor(() -> !auth.isEmpty() && cloud.reports.stream().anyMatch(r -> r.contains("et=auth")));

        // The first status the option callback receives is the server's refusal, 401.
        assertEquals(Integer.valueOf(401), auth.get(0));
        assertTrue(cloud.authRequests.get(0).contains("\"appkey\":\"cast-app-key-placeholder\""));
        // A refused licence leaves authToken empty. That emptiness is also why a pin connect
        // reports 3.
        assertTrue(TextUtils.isEmpty(DeviceInfo.getInstance().authToken));
        // Browsing the LAN does not depend on the licence: the renderer is found by SSDP, and its
        // friendly name becomes the receiver's name.
        DlnaRenderer renderer = AppHost.startDlnaRenderer("Living Room TV");
        List<LelinkServiceInfo> found = new CopyOnWriteArrayList<>();
        try {
            holder.startBrowse(services -> found.addAll(java.util.Arrays.asList(services)));
            waitFor(() -> !found.isEmpty());
        } finally {
            // Closed in finally, so a timed-out wait does not leave the renderer answering
            // searches in later tests.
            renderer.close();
        }
        assertEquals("Living Room TV", found.get(0).getName());
    }

    @Test
    public void pinCodeConnectIsRefusedWithStatus3() {
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        // With no auth token the connect skips parsing the URL and reports 3.
        holder.serviceManager.connect("http://127.0.0.1/pin?code=482913", (status, info) -> statuses.add(status));
        assertEquals(Integer.valueOf(3), statuses.get(0));
    }

    @Test
    public void nfcTagRedirectUrlBecomesTheReceiver() throws Exception {
        // The tag read is the hardware part: the tag holds "uid ip port name".
        NfcHelper.instance = new NfcHelper() {
            @Override
            public String readTagData(Intent intent) {
                return "tv-uid 127.0.0.1 " + cloud.getListeningPort() + " Bedroom";
            }
        };
        List<LelinkServiceInfo> receivers = new CopyOnWriteArrayList<>();
        try {
            holder.serviceManager.startMirror(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED), (status, info) -> {
                // Only successful statuses are collected; any other status is ignored.
                if (status == 1) receivers.add(info);
            });
            waitFor(() -> !receivers.isEmpty());
        } finally {
            NfcHelper.instance = null;
        }
        // The tag's name, ip and port come back in the receiver's a.a, a.c and a.d_4 fields.
        assertEquals("Bedroom", receivers.get(0).a.a);
        assertEquals("127.0.0.1", receivers.get(0).a.c);
        assertEquals(cloud.getListeningPort(), receivers.get(0).a.d_4);
    }

    @Test
    public void cloudReceiverConnectEndsInTheFailureReport() throws Exception {
        // A type-4 receiver carrying only a uid and a name, with no address.
        BrowserInfo im = new BrowserInfo(4, 1);
        im.a = "tv-cloud-uid";
        im.b = "Cloud TV";
        im.i.put("u", "tv-cloud-uid");
        LelinkServiceInfo info = new LelinkServiceInfo(1, im);
        List<Integer> failures = new CopyOnWriteArrayList<>();
        holder.player.setServiceCallback(new ServiceCallback() {
            @Override
            public void onDisconnect(LelinkServiceInfo serviceInfo, int code, int extra) {
                failures.add(code);
                failures.add(extra);
            }

            @Override
            public void onConnect(LelinkServiceInfo serviceInfo, int code) {
                // A connect code is stored negated, so a success would show up as a negative entry
                // and could not pass for the disconnect codes asserted below.
                failures.add(-code);
            }
        });
        holder.player.connect(info);
        // The test waits for both disconnect values and for the failure report to reach the cloud
        // server.
        waitFor(() -> failures.size() >= 2 && cloud.reports.stream().anyMatch(CastCloudJobsTest::isCloudConnectFailure));

        assertEquals(Integer.valueOf(212010), failures.get(0));
        assertEquals(Integer.valueOf(212011), failures.get(1));
        assertTrue(cloud.reports.toString(), cloud.reports.stream().anyMatch(CastCloudJobsTest::isCloudConnectFailure));
    }

    @Test
    public void logUploadCommandSendsTheLogZip() throws Exception {
        List<String> results = uploadResults();
        holder.player.sendCommand(1048659, "play_error", "no picture");
        waitFor(() -> !results.isEmpty());

        assertEquals("1", results.get(0));
        CastCloudServer.Upload upload = cloud.uploads.get(0);
        assertEquals("/log/upload", upload.path);
        assertEquals("play_error", upload.headers.get("et"));
        // The upload starts with "PK", the signature of a ZIP file.
        assertEquals('P', upload.bytes[0]);
        assertEquals('K', upload.bytes[1]);
    }

    @Test
    public void userNameCommandIsSentByTheReceiverConnect() throws Exception {
        // The user name is set before the connect; the test checks that it arrives in the
        // receiver's first request head.
        holder.player.sendCommand(1048648, "Alice");
        // Port 0 picks a free port on the loopback address, and a backlog of 1 is enough for one
        // receiver.
        try (ServerSocket receiver = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            BrowserInfo lan = new BrowserInfo(1, 1);
            lan.a = "tv-lan-uid";
            lan.c = "127.0.0.1";
            lan.f = receiver.getLocalPort();
            lan.i.put("airplay", String.valueOf(receiver.getLocalPort()));
            lan.i.put("channel", "6.1.0");
            holder.player.setServiceCallback(new ServiceCallback() {
                @Override
                public void onDisconnect(LelinkServiceInfo serviceInfo, int code, int extra) {
                }

                @Override
                public void onConnect(LelinkServiceInfo serviceInfo, int code) {
                }
            });
            List<String> heads = new CopyOnWriteArrayList<>();
            // Accepting blocks, so it runs on its own thread. An exception is stored as text, so
            // the wait below ends either way.
            Thread reader = new Thread(() -> {
                try {
                    heads.add(readHead(receiver));
                } catch (Exception e) {
                    heads.add(e.toString());
                }
            });
            reader.start();
            holder.player.connect(new LelinkServiceInfo(1, lan));
            waitFor(() -> !heads.isEmpty());
            assertTrue(heads.toString(), heads.get(0).startsWith("GET /server-info"));
            assertTrue(heads.get(0), heads.get(0).contains("Alice"));
        }
    }

    private static boolean isCloudConnectFailure(String report) {
        // Reports are query strings, and the "&" on both sides makes the match exact: "&p=40&"
        // does not pass for "&p=4&".
        return report.contains("et=connect&") && report.contains("&p=4&") && report.contains("&st=0&");
    }

    /** The head of the first request the receiver gets (the connect probe carries none). */
    private static String readHead(ServerSocket receiver) throws Exception {
        // Connections are accepted until one sends a request head. One that closes without sending
        // anything is skipped, and so is one that stays silent for the 5 second timeout.
        while (true) {
            try (Socket socket = receiver.accept()) {
                socket.setSoTimeout(5000);
                InputStream in = socket.getInputStream();
                StringBuilder head = new StringBuilder();
                try {
                    // Bytes are read one at a time until the blank line that ends the head, or
                    // until the stream ends.
                    for (int c; !head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1; ) {
                        head.append((char) c);
                    }
                } catch (java.net.SocketTimeoutException e) {
                    continue;
                }
                if (head.length() > 0) {
                    OutputStream out = socket.getOutputStream();
                    // The request gets an empty 200 answer before its head is returned.
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    return head.toString();
                }
            }
        }
    }
}
