/*
 * Keeps one TCP connection per client to a receiver and runs HTTP-style request/response exchanges
 * over it, optionally wrapped by SecureChannel. connect and connectSecure store ip, port and the
 * pairing values, then open runs on a daemon thread. send queues each request on a single-thread
 * executor whose task calls exchange, which reopens a dropped connection once. open, exchange and
 * sender creation synchronize on the client, so keep-alive and queued exchanges never interleave
 * on the socket. close and release take no lock and cut a blocked exchange by closing the socket;
 * closeCount and released then tell exchange whether it may retry.
 */
package app.zenleren.passthrough;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.log.upload.ZenlerenLog;
import app.zenleren.passthrough.protocol.ProtocolRequest;

/**
 * The SDK's TCP channel to a receiver. connect opens the connection (its result string comes to
 * the caller on the main thread); send writes one request over it and hands the one HTTP response
 * (head, then a Content-Length body) to the caller on the client's worker thread. Requests of one
 * client go out one at a time, in call order.
 */
public class ProtocolClient {
    /**
     * Applies to the TCP connect only; pairing time is not counted here.
     */
    public static final int CONNECT_TIMEOUT_MS = 5000;
    /**
     * Set as the socket read timeout before pairing, so a receiver silent this long during pairing
     * or a response makes the read throw SocketTimeoutException: open reports it as "timeout",
     * exchange treats it as a failed attempt.
     */
    public static final int READ_TIMEOUT_MS = 10000;
    /** Pause between two keep-alive requests of SendThread. */
    public static final long KEEP_ALIVE_INTERVAL_MS = 30000L;
    private static final String TAG = "ProtocolClient";
    /** What a ResponseCallback gets when no response came (callers test for the "failed" ending). */
    public static final String SEND_FAILED = "send failed";

    /**
     * Set by startConnect and reused by exchange and SendThread to reopen; exchange gives up at
     * once while ip is still null, that is before any connect.
     */
    public String ip;
    public int port;
    /** Local port of the connection SendThread opened, 0 before. */
    public int keepAlivePort;
    /**
     * Replaced only by open after the connect and any pairing succeed; set to null by close and by
     * a failed exchange, which makes the next exchange reopen.
     */
    public volatile Socket socket;
    /** The streams of socket: through SecureChannel on the secure channel. */
    private volatile InputStream input;
    /**
     * Set together with socket in open; close leaves both in place, but exchange uses them only
     * after finding socket open.
     */
    private volatile OutputStream output;
    /** The identity and code the secure channel pairs with; null on the plain channel. */
    private volatile String identity;
    /**
     * Read by open on every reopen, so a reconnect from exchange pairs again with the same values.
     */
    private volatile String code;
    /** The state of this client's connection. */
    public final Connection connection = new Connection();
    public SendThread sendThread;
    /**
     * Created lazily by sender() and dropped by release, both under the client's lock.
     */
    private ExecutorService sender;
    /**
     * Once true it never goes back: send drops requests, exchange stops retrying and SendThread
     * stops looping.
     */
    private volatile boolean released;
    /** Counts close calls, so an exchange cut by close is not sent again. */
    private volatile int closeCount;

    /** The result of connect: "success", or the reason it failed. */
    public interface ConnectCallback {
        void onConnectResult(String result);
    }

    /** Connection state readers check before reusing this client. */
    public static class Connection {
        /** True from a successful connect until close. */
        public volatile boolean connected;
    }

    /** Connects in the background and reports "success", "timeout" or the error's message. */
    public void connect(final String ip, final int port, final ConnectCallback callback) {
        // Cleared so open takes the plain path even if this client was paired before.
        identity = null;
        code = null;
        startConnect(ip, port, callback);
    }

    /**
     * The connect of the secure (htv 1/2) channel: after the TCP connect it pairs (SecureChannel)
     * with the identity resourceId and the receiver's code sessionId, and reports "success" only
     * once the receiver's evidence is checked; every message after that is encrypted. A
     * reconnect pairs again.
     */
    public void connectSecure(String ip, int port, String resourceId, String sessionId, final ConnectCallback callback) {
        identity = resourceId;
        code = sessionId;
        startConnect(ip, port, callback);
    }

    private void startConnect(final String ip, final int port, final ConnectCallback callback) {
        this.ip = ip;
        this.port = port;
        // open can block for the connect timeout plus pairing, so it runs off the caller's thread;
        // concurrent connects queue on open's lock.
        Thread thread = new Thread(() -> {
            final String answer = open(ip, port);
            if (callback != null) {
                // Posted to the main looper, so onConnectResult may touch the UI; a null callback
                // still connects.
                new Handler(Looper.getMainLooper()).post(() -> callback.onConnectResult(answer));
            }
        }, "ProtocolClient-connect");
        thread.setDaemon(true);
        thread.start();
    }

    /** Opens the socket synchronously; returns "success", "timeout" or the error's message. */
    private synchronized String open(String ip, int port) {
        // A fresh socket each time; the current one stays in use until this one is fully ready.
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            s.setSoTimeout(READ_TIMEOUT_MS);
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            if (identity != null) {
                // Pairing uses the raw plain streams; only after it succeeds are both streams
                // wrapped, so every later byte is framed and encrypted.
                SecureChannel secure = SecureChannel.pair(in, out, identity, code);
                in = secure.input(in);
                out = secure.output(out);
            }
            // The old connection closes only now; a failed open leaves socket, input and output as
            // they were.
            closeQuietly(socket);
            socket = s;
            input = in;
            output = out;
            connection.connected = true;
            return "success";
        } catch (SocketTimeoutException e) {
            closeQuietly(s);
            return "timeout";
        } catch (Exception e) {
            ZenlerenLog.info(TAG, "connect " + ip + ":" + port + " failed: " + e);
            closeQuietly(s);
            // Pairing refusals arrive here with their message, such as "pairing refused: ...";
            // String.valueOf turns an exception without a message into the text "null".
            return String.valueOf(e.getMessage());
        }
    }

    private synchronized ExecutorService sender() {
        if (sender == null) {
            // one thread, which ends after a while without requests
            ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
                Thread t = new Thread(r, "ProtocolClient-send");
                t.setDaemon(true);
                return t;
            });
            // With the unbounded queue, requests wait in call order behind the one thread; when it
            // times out after 30 idle seconds, the next execute starts a new one.
            pool.allowCoreThreadTimeOut(true);
            sender = pool;
        }
        return sender;
    }

    /** Writes all parts as one request and hands the response text (SEND_FAILED when none came) to the callback. */
    public void send(final ResponseCallback callback, final byte[]... parts) {
        // After release the request is dropped and the callback is never called.
        if (released) {
            return;
        }
        // exchange's lock also orders this task against SendThread's keep-alive exchanges.
        sender().execute(() -> {
            Message response = exchange(parts);
            if (callback != null) {
                // Runs on the sender thread, not the main thread.
                callback.onResponse(response == null ? SEND_FAILED : response.text());
            }
        });
    }

    /** Writes all parts as one request and hands the response body to the callback (see ResponseDataCallback). */
    public void send(final ResponseDataCallback callback, final byte[]... parts) {
        if (released) {
            return;
        }
        sender().execute(() -> {
            Message response = exchange(parts);
            if (callback != null) {
                if (response == null) {
                    // 0 with null marks no response; an empty body still gives 1 with a
                    // zero-length array.
                    callback.onData(0, null);
                } else {
                    callback.onData(1, response.body);
                }
            }
        });
    }

    /**
     * One request/response on the connection. A connection that is gone (closed before, or
     * dropped by the receiver) is opened again, once; one cut by close after the request went out
     * is not. A request that close kept from going out is sent on a new connection, as one sent
     * after the close.
     */
    private synchronized Message exchange(byte[][] parts) {
        // Snapshot compared after a failure: a different value means close ran while this request
        // was in flight.
        final int closes = closeCount;
        boolean written = false;
        for (int attempt = 0; attempt < 2; attempt++) {
            Socket s = socket;
            if (s == null || s.isClosed()) {
                // open takes the same lock again (reentrant), so the reopen cannot interleave with
                // another exchange; if it fails there is no second try.
                if (ip == null || !"success".equals(open(ip, port))) {
                    return null;
                }
                s = socket;
            }
            try {
                OutputStream out = output;
                for (byte[] part : parts) {
                    // Null parts are skipped, so callers can pass optional pieces.
                    if (part != null) {
                        out.write(part);
                    }
                }
                // On the secure channel nothing leaves before this flush, which turns all parts
                // into one encrypted frame.
                out.flush();
                written = true;
                // Null means the receiver ended the stream before a full head; it is handled like
                // an I/O error below.
                Message response = readMessage(input);
                if (response != null) {
                    return response;
                }
            } catch (IOException e) {
                ZenlerenLog.info(TAG, "exchange with " + ip + ":" + port + " failed: " + e);
            }
            // Any failure drops the connection, so the next attempt or later exchange reconnects.
            closeQuietly(s);
            socket = null;
            connection.connected = false;
            // No close during the call: reopen and send again once. close after the write, for
            // example snapshot 3 and closeCount 4: return null, so the request is not sent twice.
            // close before the write finished (written false): resend on a new connection.
            if (released || (written && closes != closeCount)) {
                return null;
            }
        }
        return null;
    }

    /** Marks the connection usable (the session it belongs to is open). */
    public void notifyConnected() {
        // Only checks that a socket is present, not that it is still open.
        connection.connected = socket != null;
    }

    /** Closes the connection; a later send reconnects to the same receiver. */
    public void close() {
        // Counted before the socket closes, so an exchange whose read fails because of this close
        // already sees the new count.
        closeCount++;
        Socket s = socket;
        socket = null;
        connection.connected = false;
        // Closing unblocks a read in exchange with an IOException; since no lock is taken, this
        // works while exchange holds it.
        closeQuietly(s);
    }

    /** Closes the connection, stops the keep-alive thread and ends the sender for good. */
    public void release() {
        // Set first, so an exchange cut by the close below does not reconnect.
        released = true;
        if (sendThread != null) {
            // Ends SendThread's sleep, or its loop at the next isInterrupted check.
            sendThread.interrupt();
        }
        close();
        synchronized (this) {
            if (sender != null) {
                // shutdownNow interrupts the running task and discards queued ones, whose
                // callbacks are then never called.
                sender.shutdownNow();
                sender = null;
            }
        }
    }

    static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** One HTTP message: its head (start line and headers, without the empty line) and body. */
    public static class Message {
        public final String head;
        public final byte[] body;

        public Message(String head, byte[] body) {
            this.head = head;
            this.body = body;
        }

        /** The start line and headers, the empty line and the body as UTF-8 text. */
        public String text() {
            // For example head "HTTP/1.1 200 OK" and body "ok" give "HTTP/1.1 200 OK\r\n\r\nok".
            return head + "\r\n\r\n" + new String(body, StandardCharsets.UTF_8);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /**
     * Reads one HTTP message: the head up to the empty line, then as many body bytes as its
     * Content-Length says (none without one). Returns null at the end of the stream.
     */
    public static Message readMessage(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        // matched counts how much of CR LF CR LF ends the bytes read so far; 4 means the head is
        // complete.
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                // The end of the stream anywhere in the head, even after some bytes, gives null,
                // not an exception.
                return null;
            }
            head.write(b);
            if ((b == '\r' && (matched == 0 || matched == 2)) || (b == '\n' && (matched == 1 || matched == 3))) {
                matched++;
            } else {
                // A misplaced CR restarts at 1, as it may begin a new CR LF: CR LF CR CR LF CR LF
                // ends only at the last LF.
                matched = b == '\r' ? 1 : 0;
            }
        }
        // Drops the CR LF CR LF just matched.
        String headText = new String(head.toByteArray(), 0, head.size() - 4, StandardCharsets.UTF_8);
        int length = 0;
        for (String line : headText.split("\r\n")) {
            int colon = line.indexOf(':');
            // Header names match in any case with spaces trimmed; when Content-Length repeats, the
            // last one wins.
            if (colon > 0 && line.substring(0, colon).trim().toLowerCase(Locale.ROOT).equals("content-length")) {
                try {
                    length = Integer.parseInt(line.substring(colon + 1).trim());
                } catch (NumberFormatException ignored) {
                    // A non-numeric length means no body.
                    length = 0;
                }
            }
        }
        // A negative length also gives an empty body.
        byte[] body = new byte[Math.max(length, 0)];
        int read = 0;
        while (read < body.length) {
            // read may return fewer bytes, on the secure channel at most one frame, so this loops
            // until the body is full.
            int n = in.read(body, read, body.length - read);
            if (n < 0) {
                throw new IOException("stream ended inside the body");
            }
            read += n;
        }
        return new Message(headText, body);
    }

    /**
     * Keeps a passthrough session alive on this client's own connection: it connects to ip:port,
     * sends the request, hands each response (SEND_FAILED when none came) to the callback, and repeats every
     * KEEP_ALIVE_INTERVAL_MS until the client is released. The first exchange opens the session.
     */
    public class SendThread extends Thread {
        public final ProtocolRequest request;
        public final ChannelCallback callback;

        public SendThread(ProtocolRequest request, ChannelCallback callback) {
            super("ProtocolClient-keepalive");
            setDaemon(true);
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void run() {
            // open replaces the client's shared socket, so sends and keep-alives use this
            // connection afterwards; if it fails, the first exchange tries to reopen.
            if ("success".equals(open(ip, port)) && socket != null) {
                keepAlivePort = socket.getLocalPort();
            }
            while (!released && !isInterrupted()) {
                // toBytes runs each round, so a payload changed between rounds goes out with the
                // next keep-alive.
                Message response = exchange(new byte[][]{request.toBytes()});
                // No callback after release, even for an exchange already under way.
                if (callback != null && !released) {
                    callback.onResponse(response == null ? SEND_FAILED : response.text());
                }
                try {
                    // An interrupt during the exchange is caught by the loop check or ends this
                    // sleep at once.
                    sleep(KEEP_ALIVE_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
