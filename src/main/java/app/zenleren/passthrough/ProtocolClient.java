package app.zenleren.passthrough;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import app.log.upload.ZenlerenLog;

/**
 * The SDK's TCP channel to a receiver. So far it opens the connection (its result string comes to
 * the caller on the main thread) and closes it; the receivers' HTTP exchange over it is the
 * transport's other part.
 */
public class ProtocolClient {
    public static final int CONNECT_TIMEOUT_MS = 5000;
    public String ip;
    public int port;
    public volatile Socket socket;

    /** The result of connect: "success", or the reason it failed. */
    public interface ConnectCallback {
        void onResult(String result);
    }

    /** Connects in the background and reports "success", "timeout" or the error's message. */
    public void connect(final String ip, final int port, final ConnectCallback callback) {
        this.ip = ip;
        this.port = port;
        Thread thread = new Thread(() -> {
            String result;
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
                socket = s;
                result = "success";
            } catch (SocketTimeoutException e) {
                result = "timeout";
                closeQuietly(s);
            } catch (Exception e) {
                ZenlerenLog.info("ProtocolClient", "connect " + ip + ":" + port + " failed: " + e);
                result = String.valueOf(e.getMessage());
                closeQuietly(s);
            }
            final String answer = result;
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onResult(answer));
            }
        }, "ProtocolClient-connect");
        thread.setDaemon(true);
        thread.start();
    }

    public void close() {
        Socket s = socket;
        socket = null;
        closeQuietly(s);
    }

    private static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
