/*
 * Handles the network side of UPnP control. search sends one SSDP M-SEARCH over UDP and collects
 * answers until mx seconds pass. subscribe sends a raw HTTP SUBSCRIBE whose callback points at the
 * local event server, and that server's thread reads each incoming NOTIFY and passes every
 * variable to the listeners. start must have run, or subscribe runs it, before events can arrive;
 * stop closes the server socket, which also ends its thread. readMessage is the shared HTTP reader
 * for subscribe answers and NOTIFY requests.
 */
package app.upnp.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sample.xbvideo.R;

import app.log.upload.ZenlerenLog;
import app.upnp.event.EventNotifyListener;
import app.upnp.net.Packet;
import app.upnp.xml.Node;
import sdk.util.AppInfo;

/**
 * The UPnP control point: SSDP search, GENA subscriptions and the NOTIFY listener that hands each
 * evented variable to eventListenerList. Sockets are bound to the address of the setting
 * cast_bind_address; searches go to cast_ssdp_address.
 */
public class ControlPoint {
    /**
     * Copy-on-write, so listeners can be added or removed while the event thread iterates.
     */
    public final List<EventNotifyListener> eventListenerList = new CopyOnWriteArrayList<>();
    public final String name;
    private ServerSocket eventServer;

    public ControlPoint(String name) {
        this.name = name;
    }

    static String setting(int resId, String fallback) {
        // Without an app context the given fallback is used.
        return AppInfo.getContext() != null ? AppInfo.getContext().getString(resId) : fallback;
    }

    public static String bindAddress() {
        return setting(R.string.cast_bind_address, "127.0.0.1");
    }

    /** Starts the NOTIFY listener; a started one keeps running. */
    public synchronized boolean start() {
        if (eventServer != null) {
            return true;
        }
        try {
            // Port 0 lets the system pick a free port, with a backlog of 16 pending connections.
            // The chosen port is read back when the callback URL is built.
            eventServer = new ServerSocket(0, 16, InetAddress.getByName(bindAddress()));
        } catch (Exception e) {
            ZenlerenLog.error("ControlPoint", e);
            return false;
        }
        // The thread keeps its own reference, so after stop sets the field to null it still sees
        // the closed socket and leaves the loop.
        final ServerSocket server = eventServer;
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    onNotify(socket);
                } catch (Exception e) {
                    // Closing the socket makes accept throw. That exception is expected after stop
                    // and is not logged.
                    if (!server.isClosed()) {
                        ZenlerenLog.warn("ControlPoint", e);
                    }
                }
            }
        }, "UpnpEventServer");
        thread.setDaemon(true);
        thread.start();
        return true;
    }

    public synchronized void stop() {
        try {
            if (eventServer != null) {
                eventServer.close();
            }
        } catch (Exception ignored) {
        }
        eventServer = null;
    }

    /** Subscribes to the service's events; timeout in seconds, -1 for infinite. */
    public boolean subscribe(Service service, long timeout) {
        // The event server is started on demand, because the callback URL needs its address and
        // port.
        if (eventServer == null && !start()) {
            return false;
        }
        try {
            URL url = new URL(service.eventSubUrl);
            // A URL without a port uses the scheme default, 80 for http.
            int port = url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
            String callback = "http://" + eventServer.getInetAddress().getHostAddress() + ":" + eventServer.getLocalPort() + "/evt";
            // TIMEOUT is sent as, for example, "Second-1800", or as "Second-infinite" for a
            // negative timeout.
            String request = "SUBSCRIBE " + url.getFile() + " HTTP/1.1\r\nHOST: " + url.getHost() + ":" + port
                    + "\r\nCALLBACK: <" + callback + ">\r\nNT: upnp:event\r\nTIMEOUT: Second-"
                    + (timeout < 0 ? "infinite" : String.valueOf(timeout)) + "\r\nContent-Length: 0\r\n\r\n";
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(url.getHost(), port), 5000);
                socket.setSoTimeout(10000);
                socket.getOutputStream().write(request.getBytes(StandardCharsets.UTF_8));
                Packet response = readMessage(socket.getInputStream());
                // Only a status line containing " 200" counts as accepted.
                if (!response.firstLine.contains(" 200")) {
                    return false;
                }
                // The SID identifies later NOTIFY messages, and a 200 without one counts as a
                // failure.
                service.sid = response.getHeader("SID");
                return service.sid != null;
            }
        } catch (Exception e) {
            ZenlerenLog.error("ControlPoint", e);
            return false;
        }
    }

    /** Sends an SSDP M-SEARCH for the target and returns the answers that come within mx seconds. */
    public List<Packet> search(String target, int mx) {
        List<Packet> answers = new ArrayList<>();
        // The setting has the form "host:port"; the request is addressed and sent there.
        String[] address = setting(R.string.cast_ssdp_address, "239.255.255.250:1900").split(":");
        String request = "M-SEARCH * HTTP/1.1\r\nHOST: " + address[0] + ":" + address[1]
                + "\r\nMAN: \"ssdp:discover\"\r\nMX: " + mx + "\r\nST: " + target + "\r\n\r\n";
        try (DatagramSocket socket = new DatagramSocket(new InetSocketAddress(bindAddress(), 0))) {
            byte[] data = request.getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(address[0]), Integer.parseInt(address[1])));
            // With mx 3 the receive window ends 3000 ms after the send.
            long end = System.currentTimeMillis() + mx * 1000L;
            byte[] buffer = new byte[4096];
            while (System.currentTimeMillis() < end) {
                // The timeout shrinks to what is left of the window. It is at least 1, because 0
                // would mean waiting forever.
                socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                DatagramPacket received = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(received);
                } catch (SocketTimeoutException timeoutReached) {
                    break;
                }
                Packet packet = new Packet(received.getData(), received.getLength());
                packet.origin = received.getAddress().getHostAddress();
                // Only successful answers with a LOCATION header are kept, and origin records the
                // sender's address.
                if (packet.firstLine.contains(" 200") && packet.getHeader("LOCATION") != null) {
                    answers.add(packet);
                }
            }
        } catch (Exception e) {
            // An error ends the search early but keeps the answers already gathered.
            ZenlerenLog.error("ControlPoint", e);
        }
        return answers;
    }

    private void onNotify(Socket socket) throws Exception {
        socket.setSoTimeout(5000);
        Packet request = readMessage(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        // The 200 reply is written before the method is checked, so every request on this socket
        // gets it.
        out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
        out.flush();
        if (!request.firstLine.toUpperCase(Locale.ROOT).startsWith("NOTIFY")) {
            return;
        }
        String sid = request.getHeader("SID");
        String seq = request.getHeader("SEQ");
        // The body is a property set: each property child holds evented variables, and every
        // variable goes to every listener with the message's SID and SEQ.
        Node propertySet = Node.parse(request.content);
        for (Node property : propertySet.children) {
            for (Node variable : property.children) {
                for (EventNotifyListener listener : eventListenerList) {
                    // A missing SEQ is passed as 0.
                    listener.eventNotifyReceived(sid, seq != null ? Long.parseLong(seq.trim()) : 0, variable.name, variable.value);
                }
            }
        }
    }

    /** Reads one HTTP message: head, then Content-Length bytes of content. */
    static Packet readMessage(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last = 0;
        // last holds the four most recent bytes. The head ends when they are CR LF CR LF, the
        // blank line after the headers.
        for (int c; last != 0x0D0A0D0A && (c = in.read()) >= 0; ) {
            head.write(c);
            last = (last << 8) | c;
        }
        Packet packet = new Packet(head.toByteArray(), head.size());
        String length = packet.getHeader("Content-Length");
        if (length != null) {
            // Without Content-Length no body is read and content is left unset.
            byte[] content = new byte[Integer.parseInt(length.trim())];
            int read = 0;
            // Reading stops early at end of stream, and content is then built from only the bytes
            // that arrived.
            for (int n; read < content.length && (n = in.read(content, read, content.length - read)) > 0; ) {
                read += n;
            }
            packet.content = new String(content, 0, read, StandardCharsets.UTF_8);
        }
        return packet;
    }
}
