/*
 * Turns a freshly opened connection into its secure form: pair runs the three SRP steps over plain
 * HTTP messages and returns a channel whose output and input wrap the raw streams in encrypted,
 * length-prefixed frames. ProtocolClient.open calls pair, then input and output, before storing
 * the connection. readMessage is shared to parse both the pairing answers and later decrypted
 * responses. Each channel holds one cipher per direction from the session key; output encrypts
 * once per flush and input decrypts once per frame, each stream with its own buffer under its own
 * lock.
 */
package app.zenleren.passthrough;

import com.nimbusds.srp6.SRP6ClientCredentials;
import com.nimbusds.srp6.SRP6CryptoParams;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import crypto.chacha20.ChaCha20Cipher;

/**
 * The secure (htv 1/2) form of a connection to a receiver, this project's own wire form (the SDK
 * holds none): first the SRP-6a pairing in plain HTTP text, then every message of the connection
 * encrypted.
 * <pre>
 * POST /pair-setup   ZenleRen-Resource-ID: I           → 200, text/parameters "s: hex" "B: hex"
 * POST /pair-verify  text/parameters "A: hex" "M1: hex" → 200 "M2: hex", or 470 and the end
 * </pre>
 * (SRP-6a over the 2048-bit group with SHA-256, the routines of ClientSessionImpl; the password is
 * the receiver's code). Then each message goes as one frame: a 4-byte big-endian length and that
 * many bytes through ChaCha20Cipher. The 64-byte session key (getSessionKeyHash) gives one cipher
 * per direction: bytes 0-31 for sender to receiver, 32-63 for receiver to sender; nonce 12 zero
 * bytes, block counter 0, one crypt per frame on both sides.
 */
public class SecureChannel {
    public static final String SETUP = "/pair-setup";
    public static final String VERIFY = "/pair-verify";
    /**
     * Half of the 64-byte session key.
     */
    public static final int KEY_LENGTH = 32;

    /**
     * Used only by output's flush.
     */
    private final ChaCha20Cipher sendCipher;
    /**
     * Used only by input's fill.
     */
    private final ChaCha20Cipher receiveCipher;

    /** The group and hash both sides pair with. */
    public static SRP6CryptoParams params() {
        return SRP6CryptoParams.getInstance(2048, "SHA-256");
    }

    /** The ciphers of one side of a paired connection, from the session key. */
    public SecureChannel(byte[] sessionKey, boolean sender) throws IOException {
        // As sender, bytes 0-31 send and 32-63 receive; with sender false the two swap, so both
        // ends use the same key for each direction.
        byte[] out = Arrays.copyOfRange(sessionKey, 0, KEY_LENGTH);
        byte[] in = Arrays.copyOfRange(sessionKey, KEY_LENGTH, 2 * KEY_LENGTH);
        try {
            // Any failure building a cipher becomes an IOException, which open reports as a
            // connect error.
            sendCipher = new ChaCha20Cipher(sender ? out : in, new byte[12], 0);
            receiveCipher = new ChaCha20Cipher(sender ? in : out, new byte[12], 0);
        } catch (Exception e) {
            throw new IOException("no cipher for the session key", e);
        }
    }

    /**
     * Pairs as the sender with identity and code over a connection just opened. Returns the
     * channel once the receiver's evidence is checked; throws when the receiver refuses or breaks off.
     */
    public static SecureChannel pair(InputStream in, OutputStream out, String identity, String code) throws IOException {
        ClientSessionImpl session = new ClientSessionImpl();
        // step1, step2 and step3 must run in this order; step1 takes the identity and code before
        // anything is sent.
        session.step1(identity, code);
        // Setup carries only the identity header and an empty body, so Content-Length: 0.
        send(out, "POST " + SETUP + " HTTP/1.1\r\nZenleRen-Resource-ID: " + identity + "\r\n", "");
        Map<String, String> challenge = answer(in);
        try {
            // A missing or non-hex s or B makes BigInteger throw, which the last catch turns into
            // "pairing failed".
            SRP6ClientCredentials credentials = session.step2(params(),
                    new BigInteger(challenge.get("s"), 16), new BigInteger(challenge.get("B"), 16));
            // A and M1 go out as BigInteger.toString(16) gives them: lowercase hex without leading
            // zeros.
            send(out, "POST " + VERIFY + " HTTP/1.1\r\nContent-Type: text/parameters\r\n",
                    "A: " + credentials.A.toString(16) + "\r\nM1: " + credentials.M1.toString(16) + "\r\n");
            // A 470 answer makes answer throw "pairing refused" before step3 checks M2.
            session.step3(new BigInteger(answer(in).get("M2"), 16));
        } catch (IOException e) {
            // IOExceptions pass through unchanged, so open still reports a SocketTimeoutException
            // as "timeout".
            throw e;
        } catch (Exception e) {
            throw new IOException("pairing failed: " + e.getMessage(), e);
        }
        // Built as the sender, so key bytes 0-31 encrypt outgoing frames.
        return new SecureChannel(session.getSessionKeyHash(), true);
    }

    /** Writes one plain message: head (request or status line and headers), then the text body. */
    public static void send(OutputStream out, String head, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Content-Length counts UTF-8 bytes, for example "A: ff\r\n" gives 7; head must already
        // end with CR LF, as this header is appended to it.
        out.write((head + "Content-Length: " + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    /** Reads the receiver's answer to a pairing step: its text/parameters, when it is a 200. */
    private static Map<String, String> answer(InputStream in) throws IOException {
        ProtocolClient.Message message = ProtocolClient.readMessage(in);
        // Only a status line starting "HTTP/1.1 200" passes; null (stream closed) and any other
        // status, such as 470, throw.
        if (message == null || !message.head.startsWith("HTTP/1.1 200")) {
            throw new IOException("pairing refused: " + (message == null ? "connection closed" : message.head));
        }
        return parameters(message.bodyText());
    }

    /** The "name: value" lines of a text/parameters body. */
    public static Map<String, String> parameters(String body) {
        Map<String, String> values = new HashMap<>();
        // Each line is split at its first colon, so "M2: ab:cd" keeps "ab:cd"; lines with no name
        // are skipped and a repeated name keeps its last value.
        for (String line : body.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                values.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
        return values;
    }

    /** What is written to the result goes out encrypted, one frame for each flush. */
    public OutputStream output(OutputStream raw) {
        final DataOutputStream frames = new DataOutputStream(raw);
        return new FilterOutputStream(raw) {
            private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

            @Override
            public synchronized void write(int b) {
                // Writes only collect in pending; nothing reaches raw before flush.
                pending.write(b);
            }

            @Override
            public synchronized void write(byte[] b, int off, int len) {
                pending.write(b, off, len);
            }

            @Override
            public synchronized void flush() throws IOException {
                byte[] plain = pending.toByteArray();
                pending.reset();
                // An empty flush writes no frame but still flushes raw.
                if (plain.length > 0) {
                    // The stream cipher keeps the length, so a 10-byte request goes out as the
                    // length 00 00 00 0A and 10 sealed bytes.
                    byte[] sealed = new byte[plain.length];
                    sendCipher.crypt(sealed, plain, plain.length);
                    frames.writeInt(sealed.length);
                    frames.write(sealed);
                }
                frames.flush();
            }
        };
    }

    /** The frames read from raw, decrypted. */
    public InputStream input(InputStream raw) {
        final DataInputStream frames = new DataInputStream(raw);
        return new InputStream() {
            // Decrypted bytes of the current frame and the position in it; both start empty, so
            // the first read fills.
            private byte[] frame = new byte[0];
            private int next;

            /** False at the end of the stream; else the current frame has bytes left. */
            private boolean fill() throws IOException {
                // Loops so a zero-length frame is skipped instead of read as the end.
                while (next == frame.length) {
                    int length;
                    try {
                        length = frames.readInt();
                    } catch (EOFException e) {
                        // End of stream at a frame boundary is a normal end; an end inside a
                        // frame's bytes makes readFully throw.
                        return false;
                    }
                    byte[] sealed = new byte[length];
                    frames.readFully(sealed);
                    frame = new byte[length];
                    receiveCipher.crypt(frame, sealed, length);
                    next = 0;
                }
                return true;
            }

            @Override
            public synchronized int read() throws IOException {
                // Masked to 0-255 so a 0xFF byte is not taken for -1.
                return fill() ? frame[next++] & 0xff : -1;
            }

            @Override
            public synchronized int read(byte[] b, int off, int len) throws IOException {
                if (len == 0) {
                    return 0;
                }
                if (!fill()) {
                    return -1;
                }
                // Never reads past the current frame; readMessage's body loop gathers the rest.
                int n = Math.min(len, frame.length - next);
                System.arraycopy(frame, next, b, off, n);
                next += n;
                return n;
            }
        };
    }
}
