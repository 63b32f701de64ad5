/*
 * The common part of the stand-in cast receivers (Type1Receiver, Type5Receiver), written for this
 * project: a device on 127.0.0.1 that takes HTTP/1.1 messages on one TCP port, one thread a
 * connection, keeps the playback state the two share (media URL, state, a position that advances
 * while playing, volume) and makes itself known by mDNS as the SDK's browse looks for it. A
 * receiver with a code also takes the secure channel's pairing (SecureChannel's wire form, the
 * receiver's side of SRP-6a on nimbus's SRP6ServerSession with the SDK's routines): a connection
 * that pairs speaks encrypted from then on.
 */
package stubs.receiver;

import app.zenleren.passthrough.ClientEvidence;
import app.zenleren.passthrough.HashedKeysRoutineImpl;
import app.zenleren.passthrough.SecureChannel;
import app.zenleren.passthrough.ServerEvidence;

import com.nimbusds.srp6.BigIntegerUtils;
import com.nimbusds.srp6.SRP6Exception;
import com.nimbusds.srp6.SRP6ServerSession;
import com.nimbusds.srp6.SRP6VerifierGenerator;
import com.nimbusds.srp6.XRoutineWithUserIdentity;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public abstract class Receiver implements Closeable {
    public static final String HOST = "127.0.0.1";
    public static final int DURATION = 600;
    public static final int VOLUME_STEP = 5;

    protected final String name;
    private final String kind;
    private final ServerSocket server;
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    protected String state = "stopped";
    protected String url;
    protected double position;
    protected long playingSince;
    protected int volume = 50;
    /** The code a sender must pair with; null: no pairing is taken. */
    protected final String code;
    private final Set<OutputStream> paired = ConcurrentHashMap.newKeySet();
    private volatile boolean closed;
    private volatile JmDNS mdns;

    /** A receiver named name, listening on a free port; kind names its threads ("type1-receiver"). */
    protected Receiver(String name, String kind) throws IOException {
        this(name, kind, null);
    }

    /** The same, taking pairings with code. */
    protected Receiver(String name, String kind, String code) throws IOException {
        this.name = name;
        this.kind = kind;
        this.code = code;
        server = new ServerSocket(0, 50, InetAddress.getByName(HOST));
        Thread accept = new Thread(this::acceptLoop, kind + "-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Answers one request that came in on out's connection. */
    protected abstract void handle(String method, String target, Message request, OutputStream out)
            throws IOException;

    /** True when out is the connection of a sender that paired. */
    protected boolean paired(OutputStream out) {
        return paired.contains(out);
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Makes this receiver known by mDNS (type _zenleren._tcp) on address, with the TXT entries txt. */
    protected void register(String address, Map<String, String> txt) throws IOException {
        JmDNS jmdns = JmDNS.create(InetAddress.getByName(address), kind + "-" + port());
        jmdns.registerService(ServiceInfo.create("_zenleren._tcp.local.", name, port(), 0, 0, txt));
        mdns = jmdns;
    }

    public synchronized String state() {
        return state;
    }

    public synchronized String url() {
        return url;
    }

    public synchronized int volume() {
        return volume;
    }

    /** The position in seconds; it runs on while playing, up to the duration. */
    public synchronized double position() {
        if ("playing".equals(state)) {
            return Math.min(DURATION, position + (System.currentTimeMillis() - playingSince) / 1000.0);
        }
        return position;
    }

    /** Moves to state next: a position that stops running is kept, one that starts running restarts its clock. */
    protected synchronized void moveTo(String next) {
        if (!"playing".equals(next)) {
            position = position();
        } else {
            playingSince = System.currentTimeMillis();
        }
        state = next;
    }

    /** The request lines received so far, e.g. "POST /rate?value=0.000000". */
    public List<String> requests() {
        return requests;
    }

    /** Drops off the network: the port closes and every open connection is cut. */
    @Override
    public void close() {
        closed = true;
        final JmDNS announced = mdns;
        mdns = null;
        if (announced != null) {
            // saying goodbye on the network takes a while: off the caller's thread
            Thread closer = new Thread(() -> {
                try {
                    announced.close();
                } catch (IOException ignored) {
                    // gone anyway
                }
            }, kind + "-mdns-close");
            closer.setDaemon(true);
            closer.start();
        }
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Socket socket : sockets) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket socket = server.accept();
                sockets.add(socket);
                Thread thread = new Thread(() -> serve(socket), kind + "-conn");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        OutputStream out = null;
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            out = s.getOutputStream();
            Message request;
            while ((request = Message.read(in)) != null) {
                if (request.startLine.startsWith("HTTP/")) {
                    continue; // the sender's answer to an event pushed on a reverse channel
                }
                String[] parts = request.startLine.split(" ");
                requests.add(parts[0] + " " + parts[1]);
                if (SecureChannel.SETUP.equals(parts[1])) {
                    SecureChannel channel = pair(request, in, out);
                    if (channel == null) {
                        return;
                    }
                    in = channel.input(in);
                    out = channel.output(out);
                    paired.add(out);
                    continue;
                }
                handle(parts[0], parts[1], request, out);
            }
        } catch (IOException ignored) {
            // the sender hung up or the receiver closed
        } finally {
            if (out != null) {
                paired.remove(out);
            }
            sockets.remove(socket);
        }
    }

    /**
     * The receiver's side of the pairing that setup began; the channel once the sender's evidence
     * holds, null (after a 470) when there is no code or the sender's does not match.
     */
    private SecureChannel pair(Message setup, InputStream in, OutputStream out) throws IOException {
        String identity = setup.headers.get("zenleren-resource-id");
        if (code != null && identity != null) {
            SRP6VerifierGenerator generator = new SRP6VerifierGenerator(SecureChannel.params());
            generator.setXRoutine(new XRoutineWithUserIdentity());
            BigInteger salt = new BigInteger(1, generator.generateRandomSalt());
            PairingSession session = new PairingSession();
            BigInteger b = session.step1(identity, salt, generator.generateVerifier(salt, identity, code));
            SecureChannel.send(out, "HTTP/1.1 200 OK\r\nContent-Type: text/parameters\r\n",
                    "s: " + salt.toString(16) + "\r\nB: " + b.toString(16) + "\r\n");
            Message verify = Message.read(in);
            if (verify == null) {
                return null;
            }
            Map<String, String> values = SecureChannel.parameters(new String(verify.body, StandardCharsets.UTF_8));
            try {
                BigInteger m2 = session.step2(new BigInteger(values.get("A"), 16), new BigInteger(values.get("M1"), 16));
                SecureChannel.send(out, "HTTP/1.1 200 OK\r\nContent-Type: text/parameters\r\n", "M2: " + m2.toString(16) + "\r\n");
                return new SecureChannel(session.getSessionKeyHash(), false);
            } catch (SRP6Exception | RuntimeException e) {
                // a wrong code, or values that are no numbers
            }
        }
        refuse(out);
        return null;
    }

    /** The receiver's SRP-6a session with the SDK's routines; its key made as the sender's ClientSessionImpl makes it. */
    private static final class PairingSession extends SRP6ServerSession {
        PairingSession() {
            super(SecureChannel.params());
            setClientEvidenceRoutine(new ClientEvidence(this));
            setServerEvidenceRoutine(new ServerEvidence(this));
            setHashedKeysRoutine(new HashedKeysRoutineImpl());
        }

        /** H(S | 00000000) then H(S | 00000001). */
        @Override
        public byte[] getSessionKeyHash() {
            // Unlike nimbus's own getSessionKeyHash, which returns a single digest of S, this
            // joins two digests of S with different trailing counters, so the session key is twice
            // the digest length.
            if (S == null) {
                return null;
            }
            ByteArrayOutputStream key = new ByteArrayOutputStream();
            for (int round = 0; round < 2; round++) {
                MessageDigest digest = config.getMessageDigestInstance();
                digest.update(BigIntegerUtils.bigIntegerToBytes(S));
                digest.update(new byte[]{0, 0, 0, (byte) round});
                byte[] half = digest.digest();
                key.write(half, 0, half.length);
            }
            return key.toByteArray();
        }
    }

    /** Answers that the connection has not paired (or could not). */
    protected static void refuse(OutputStream out) throws IOException {
        write(out, "HTTP/1.1 470 Connection Authorization Required\r\nContent-Length: 0\r\n\r\n", null);
    }

    protected static void write(OutputStream out, String head, byte[] body) throws IOException {
        synchronized (out) {
            out.write(head.getBytes(StandardCharsets.UTF_8));
            if (body != null) {
                out.write(body);
            }
            out.flush();
        }
    }

    protected static int clampVolume(int value) {
        return Math.max(0, Math.min(100, value));
    }

    /** A number in text (or any value's text); 0 when it is none. */
    protected static double number(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** One HTTP message as it came in: start line, headers (names in lower case) and body. */
    static final class Message {
        final String startLine;
        final Map<String, String> headers;
        final byte[] body;

        private Message(String startLine, Map<String, String> headers, byte[] body) {
            this.startLine = startLine;
            this.headers = headers;
            this.body = body;
        }

        /** Reads one message, its body by Content-Length; null at the end of the stream. */
        static Message read(InputStream in) throws IOException {
            String startLine = line(in);
            while (startLine != null && startLine.isEmpty()) {
                startLine = line(in);
            }
            if (startLine == null) {
                return null;
            }
            Map<String, String> headers = new TreeMap<>();
            String header;
            while ((header = line(in)) != null && !header.isEmpty()) {
                int colon = header.indexOf(':');
                if (colon > 0) {
                    // A header name that appears more than once keeps only its last value, where
                    // HTTP lets such headers be combined.
                    headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
                }
            }
            // Unlike HTTP/1.1, a chunked body is not decoded: with no Content-Length the body is
            // taken as empty, and its chunks are then read as further messages.
            int length = Integer.parseInt(headers.getOrDefault("content-length", "0").trim());
            byte[] body = new byte[length];
            int read = 0;
            while (read < length) {
                int n = in.read(body, read, length - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
            return new Message(startLine, headers, body);
        }

        private static String line(InputStream in) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) >= 0) {
                if (c == '\n') {
                    break;
                }
                if (c != '\r') {
                    bytes.write(c);
                }
            }
            if (c < 0 && bytes.size() == 0) {
                return null;
            }
            return bytes.toString("UTF-8");
        }
    }
}
