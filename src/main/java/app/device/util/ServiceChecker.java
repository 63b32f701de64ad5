/*
 * Checks whether a host is reachable by opening and closing a TCP socket. Any failure, including a
 * timeout or a bad host or port, counts as offline and is logged.
 */
package app.device.util;

import java.net.InetSocketAddress;
import java.net.Socket;

import app.log.upload.ZenlerenLog;

/**
 * Tells whether a receiver is still there: a TCP connect to its host and port.
 */
public class ServiceChecker {
    public static final int TIMEOUT_MS = 3000;

    public static boolean isOnline(String name, String host, int port) {
        try (Socket socket = new Socket()) {
            // Blocks the calling thread for up to three seconds.
            socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            return true;
        } catch (Exception e) {
            ZenlerenLog.info("ServiceChecker", name + " " + host + ":" + port + " offline: " + e.getMessage());
            return false;
        }
    }
}
