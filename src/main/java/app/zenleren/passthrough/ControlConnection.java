/*
 * One background thread per send owns the socket. It waits on a one-shot latch when asked to,
 * connects, pairs a secure layer when needed, writes the request, and then reads messages until
 * the stream ends. The reader field names the current thread; send and close replace or clear it,
 * and the thread checks it before connecting and on every loop turn, so a replaced thread stops
 * quietly. close also closes the socket and interrupts the thread to unblock a pending read or
 * latch wait. send and close are synchronized with each other, while connected, socket and reader
 * are volatile because the background thread also uses them.
 */
package app.zenleren.passthrough;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.log.upload.ZenlerenLog;

/**
 * The reverse (event) connection to a receiver. send opens it in the background and writes the
 * Upgrade request held in requestData; the receiver's reply (the "101 Switching Protocols" text,
 * head and body) goes to the response handler. From then on the receiver pushes messages over the
 * same socket: the body of each (a plist, or a bare word) goes to the handler and is answered with
 * 200, until the connection is closed or reset.
 *
 * A connection made for a passthrough session (the constructor with its session id) waits for
 * notifyConnected, i.e. for the session to open, before it connects (at most SESSION_WAIT_MS,
 * else it stays closed), so the receiver's first events find the session ready.
 */
public class ControlConnection {
    public static final long SESSION_WAIT_MS = 10000L;
    private static final String TAG = "ControlConnection";
    /**
     * Fixed empty 200 reply written back for each pushed message.
     */
    private static final byte[] OK = "HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.UTF_8);

    public final String ip;
    public final int port;
    public String sessionId;
    public String resourceId;
    public String authorization;
    /** Hears the Upgrade reply and then each pushed message's body. */
    public ResponseCallback responseHandler;
    /** The Upgrade request sent by send. */
    public byte[] requestData;
    /** True while the upgraded connection is open. */
    public volatile boolean connected;
    /**
     * Only the session-id constructor sets it to true.
     */
    private final boolean waitForSession;
    /**
     * Counted down once and never reset, so after notifyConnected every later send on this object
     * starts without waiting.
     */
    private final CountDownLatch sessionOpened = new CountDownLatch(1);
    /**
     * Published so close can close it from another thread and break a blocked read.
     */
    private volatile Socket socket;
    /**
     * The thread allowed to keep running; any other reader thread quits at its next check.
     */
    private volatile Thread reader;

    /** A reverse connection for a player (opens at once). */
    public ControlConnection(String ip, int port) {
        this.ip = ip;
        this.port = port;
        this.waitForSession = false;
    }

    /** A reverse connection for the passthrough session sessionId (opens once the session is open). */
    public ControlConnection(String ip, int port, String sessionId) {
        this.ip = ip;
        this.port = port;
        this.sessionId = sessionId;
        this.waitForSession = true;
    }

    /**
     * A reverse connection for the secure (htv 1/2) player channel: it pairs with resourceId and
     * the receiver's authorization code first, then speaks encrypted (SecureChannel).
     */
    public ControlConnection(String ip, int port, String resourceId, String authorization) {
        this.ip = ip;
        this.port = port;
        this.resourceId = resourceId;
        this.authorization = authorization;
        this.waitForSession = false;
    }

    /** Opens the connection in the background and sends requestData (see the class comment). */
    public synchronized void send() {
        // Ends any earlier thread first, so at most one reader per connection is current.
        close();
        // The request and handler are captured now, so setting requestData or responseHandler
        // later affects only the next send.
        final byte[] request = requestData;
        final ResponseCallback handler = responseHandler;
        final CountDownLatch opened = sessionOpened;
        Thread thread = new Thread(() -> run(request, handler, opened), "ControlConnection-reverse");
        // A daemon thread does not keep the process alive.
        thread.setDaemon(true);
        // reader is assigned before start, so the new thread's identity checks already see it as
        // current.
        reader = thread;
        thread.start();
    }

    private void run(byte[] request, ResponseCallback handler, CountDownLatch opened) {
        Socket s = null;
        try {
            // Without waitForSession this passes at once; otherwise a timeout returns without
            // connecting.
            if (waitForSession && !opened.await(SESSION_WAIT_MS, TimeUnit.MILLISECONDS)) {
                ZenlerenLog.info(TAG, "session " + sessionId + " did not open, no reverse connection");
                return;
            }
            // A close or a newer send during the wait has replaced reader, so this thread must not
            // open a socket.
            if (Thread.currentThread() != reader) {
                return;
            }
            s = new Socket();
            s.connect(new InetSocketAddress(ip, port), ProtocolClient.CONNECT_TIMEOUT_MS);
            // Published only after connect succeeds, so close can reach it from then on.
            socket = s;
            OutputStream out = s.getOutputStream();
            InputStream in = s.getInputStream();
            // The secure pairing runs on the raw streams before the request, and everything after
            // it goes through the wrapped streams.
            if (resourceId != null) {
                SecureChannel secure = SecureChannel.pair(in, out, resourceId, authorization);
                in = secure.input(in);
                out = secure.output(out);
            }
            out.write(request);
            out.flush();
            ProtocolClient.Message reply = ProtocolClient.readMessage(in);
            // With no reply, the handler hears an empty string and the connection ends.
            if (reply == null) {
                deliver(handler, "");
                return;
            }
            // Only a status containing " 101" keeps the connection open for pushed messages; any
            // other reply is delivered once and the thread ends.
            boolean upgraded = reply.head.contains(" 101");
            connected = upgraded;
            // The handler gets the full reply text, head and body, but later messages deliver only
            // their body.
            deliver(handler, reply.text());
            while (upgraded && Thread.currentThread() == reader) {
                ProtocolClient.Message event = ProtocolClient.readMessage(in);
                if (event == null) {
                    break;
                }
                // Each message is acknowledged before the handler sees its body, so the receiver's
                // acknowledgement does not wait on the handler.
                out.write(OK);
                out.flush();
                deliver(handler, event.bodyText());
            }
        } catch (InterruptedException e) {
            // reset or close while waiting for the session
        } catch (IOException e) {
            // An error raised after close or a newer send is not logged, since reader no longer
            // names this thread then.
            if (Thread.currentThread() == reader) {
                ZenlerenLog.info(TAG, "reverse connection to " + ip + ":" + port + " ended: " + e);
            }
        } finally {
            // Runs on every exit path, including the early returns.
            connected = false;
            ProtocolClient.closeQuietly(s);
        }
    }

    private static void deliver(ResponseCallback handler, String text) {
        if (handler == null) {
            return;
        }
        try {
            // Handler exceptions are logged and swallowed so they cannot end the read loop.
            handler.onResponse(text);
        } catch (Exception e) {
            ZenlerenLog.error(TAG, e);
        }
    }

    /** The session this connection belongs to is open: a waiting send goes on. */
    public void notifyConnected() {
        // Further calls have no effect once the count is zero.
        sessionOpened.countDown();
    }

    /** Closes the connection, ready for a new send (a session once open stays open). */
    public synchronized void reset() {
        // Same as close; the latch is not touched, so the session stays counted as open.
        close();
    }

    /** Closes the connection; nothing more reaches the handler. */
    public synchronized void close() {
        Thread t = reader;
        // Clearing reader first makes the running thread fail its identity checks.
        reader = null;
        connected = false;
        Socket s = socket;
        socket = null;
        // Closing the socket makes a blocked read throw, which ends the loop.
        ProtocolClient.closeQuietly(s);
        if (t != null) {
            // The interrupt wakes a thread still waiting on the latch.
            t.interrupt();
        }
    }
}
