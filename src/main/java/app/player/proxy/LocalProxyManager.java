/*
 * Holds one ProxyServer per process. reset() replaces any running server with a new one on the
 * configured host, and getProxyUrl registers a file under a random key and builds its address from
 * the server's host and port. Both methods are synchronized on the singleton, so a URL is never
 * built while reset() is swapping the server.
 */
package app.player.proxy;

import android.content.Context;
import android.net.Uri;

import com.sample.xbvideo.R;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import app.log.upload.ZenlerenLog;
import app.proxy.server.ProxyServer;

/**
 * Casts local media: a local file (or file URI) gets an HTTP URL on this device's proxy server,
 * which the receiver then fetches. The server listens on the cast_bind_address setting, on a free
 * port, and is started by reset().
 */
public class LocalProxyManager {
    private static LocalProxyManager instance;
    public Context context;
    public ProxyServer proxyServer;

    public static synchronized LocalProxyManager getInstance() {
        if (instance == null) {
            instance = new LocalProxyManager();
        }
        return instance;
    }

    /** Stops a running proxy and starts a fresh one, with no files served. */
    public synchronized void reset() {
        if (proxyServer != null) {
            proxyServer.stop();
            proxyServer = null;
        }
        // Without a context the server binds to the loopback address, which only this device can
        // reach.
        String host = context != null ? context.getString(R.string.cast_bind_address) : "127.0.0.1";
        ProxyServer server = new ProxyServer(host, 0);
        try {
            // If start fails, the error is logged and proxyServer stays null, so getProxyUrl
            // returns null until a later reset succeeds.
            server.start(5000, true);
            proxyServer = server;
            ZenlerenLog.info("LocalProxyManager", "proxy on " + host + ":" + server.getListeningPort());
        } catch (IOException e) {
            ZenlerenLog.error("LocalProxyManager", e);
        }
    }

    /** The proxy URL of a local path or file URI; null when the proxy is not running. */
    public synchronized String getProxyUrl(String path) {
        if (proxyServer == null || !proxyServer.isRunning() || path == null) {
            return null;
        }
        File file = path.startsWith("file:") ? new File(Uri.parse(path).getPath()) : new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The random key keeps the extension, e.g. movie.mp4 gets a key ending in .mp4; a name
        // without a dot gets none.
        String key = UUID.randomUUID().toString() + (dot >= 0 ? name.substring(dot) : "");
        // Every call adds a new entry, so asking twice for the same path gives two different URLs.
        proxyServer.addFile(key, file);
        return "http://" + proxyServer.getHostname() + ":" + proxyServer.getListeningPort() + "/" + key;
    }
}
