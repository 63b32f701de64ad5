package net.jalvovia;

import device.util.LogUtil;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One long connection to an IM server ("host:port"). The framing is one JSON object per line,
 * UTF-8, both ways:
 * <pre>
 * client: {"cmd":"login","uid":..,"appid":..,"type":..,"token":..,"expire":..,"ext":..,"cap":..}
 * server: {"cmd":"login","code":200}      (any other code refuses the login and closes)
 * server: {"cmd":"msg","id":33556479,"msg":"..."}
 * client: {"cmd":"ping"}                  (every 30 s; the server may answer {"cmd":"pong"})
 * </pre>
 */
public class ImServer {
    private static final String TAG = "ImServer";

    public enum State {IDLE, CONNECTING, RUNNING, CLOSED}

    public final AtomicReference<State> state = new AtomicReference<>(State.IDLE);
    public final String host;
    public final int port;
    private Socket socket;
    private OutputStream out;

    /** Reads "host:port"; a missing port means 80. */
    public ImServer(String address) {
        String value = address.replaceFirst("^[a-z]+://", "");
        int colon = value.lastIndexOf(':');
        host = colon > 0 ? value.substring(0, colon) : value;
        port = colon > 0 ? Integer.parseInt(value.substring(colon + 1).replaceAll("/.*$", "")) : 80;
    }

    /** Connects and logs in; returns the reader for the messages that follow, or null if refused. */
    public BufferedReader open(JSONObject login) throws Exception {
        state.set(State.CONNECTING);
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), 10 * 1000);
        out = socket.getOutputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        send(login);
        socket.setSoTimeout(10 * 1000);
        String line = reader.readLine();
        socket.setSoTimeout(0);
        JSONObject answer = line == null ? null : new JSONObject(line);
        if (answer == null || answer.optInt("code") != 200) {
            LogUtil.logInfo(TAG, "login refused: " + line);
            close();
            return null;
        }
        state.set(State.RUNNING);
        return reader;
    }

    public synchronized void send(JSONObject frame) throws Exception {
        out.write((frame.toString() + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    public void close() {
        state.set(State.CLOSED);
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            LogUtil.logThrowable(TAG, e);
        }
    }
}
