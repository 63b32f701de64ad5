/*
 * Wraps NanoHTTPD as a per-screen proxy on the loopback address and a system-chosen port. start()
 * does nothing when the server is already running and rethrows start failures unchecked. pause()
 * drops open connections but keeps listening, and buildUrl reads the live port, so its URLs mean
 * something only after start.
 */
package app.proxy;

import java.io.IOException;
import java.io.UncheckedIOException;

import fi.iki.elonen.NanoHTTPD;

/**
 * A local HTTP server on 127.0.0.1 (a free port) through which the player reads what it plays.
 * It follows its screen: start, pause (open streams are dropped), resume, stop.
 */
public abstract class BasePlayHelper extends NanoHTTPD {
    public static final String HOST = "127.0.0.1";

    /** A second server a helper may run beside this one; stopped with the screen. */
    public NanoHTTPD innerServer;

    public BasePlayHelper() {
        super(HOST, 0);
    }

    @Override
    public void start() {
        if (isAlive()) return;
        try {
            // The true flag runs the server on a daemon thread, so it does not keep the process
            // alive.
            start(SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the play proxy", e);
        }
    }

    /** The screen went to the background: the player's open streams are closed. */
    public void pause() {
        closeAllConnections();
    }

    /** The screen is back: the proxy serves again if it had stopped. */
    public void resume() {
        start();
    }

    /** The proxy's address of an (already URI-encoded) path. */
    public String buildUrl(String encodedPath) {
        return "http://" + HOST + ":" + getListeningPort() + "/" + encodedPath;
    }
}
