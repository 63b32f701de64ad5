/*
 * Keeps one background connection to a message server. connect builds an ImServer and a login
 * frame, then a daemon reader thread logs in, starts a 30-second ping thread and turns each "msg"
 * frame into a post. post queues the id and text onto a MessageHandler's looper, and dispatch
 * hands them to the listeners kept per id in callbacks. Login results travel the same path under
 * MSG_STATE. The server field and the connected flag are shared between the caller's thread and
 * the reader thread. disconnect clears server before closing it, so a reader that ends afterwards
 * leaves connected alone.
 */
package net.jalvovia;

import android.os.Looper;

import device.util.LogUtil;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's IM client: one long connection (ImServer) that receives the cloud's messages and hands
 * each to the listeners registered for its id. The login result is handed out as message 100001:
 * "success", or "failed" with the reason.
 */
public class ImClient {
    private static final String TAG = "ImClient";
    public static final long MSG_STATE = 100001;
    private static ImClient instance;

    public MessageHandler handler;
    public volatile boolean connected;
    /**
     * Keyed by message id. A list is created the first time addCallback sees an id, and
     * removeCallback only takes listeners out of it.
     */
    public final Map<Long, List<MessageListener>> callbacks = new ConcurrentHashMap<>();
    /**
     * Volatile because the reader thread compares it with its own ImServer after reading ends,
     * while disconnect may swap it from another thread.
     */
    public volatile ImServer server;

    public static synchronized ImClient getInstance() {
        if (instance == null) {
            instance = new ImClient();
        }
        return instance;
    }

    /**
     * Connects to the server ("host:port") in the background and logs in with the session's uid,
     * app id and token, then keeps reading the server's messages until disconnect.
     */
    public void connect(String address, String uid, String appId, int type, String token, int expire,
                        String ext, String capability) {
        final ImServer imServer;
        final JSONObject login = new JSONObject();
        try {
            imServer = new ImServer(address);
            // JSONObject.put with a null value drops the key, so a null ext or capability simply
            // leaves that field out of the login frame.
            login.put("cmd", "login").put("uid", uid).put("appid", appId).put("type", type)
                    .put("token", token).put("expire", expire).put("ext", ext).put("cap", capability);
        } catch (Exception e) {
            LogUtil.logThrowable(TAG, e);
            post(MSG_STATE, "failed bad server " + address);
            return;
        }
        // Set before the reader starts, so disconnect can close a connection that is still logging
        // in.
        server = imServer;
        Thread reader = new Thread(() -> run(imServer, login), "im-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void run(ImServer imServer, JSONObject login) {
        BufferedReader reader;
        try {
            reader = imServer.open(login);
        } catch (Exception e) {
            LogUtil.logThrowable(TAG, e);
            imServer.close();
            post(MSG_STATE, "failed " + e.getMessage());
            return;
        }
        if (reader == null) {
            post(MSG_STATE, "failed login refused");
            return;
        }
        connected = true;
        post(MSG_STATE, "success");
        Thread ping = new Thread(() -> {
            try {
                // The first ping goes out 30 s after login. A send failure or an interrupt ends
                // the loop through the catch below.
                while (imServer.state.get() == ImServer.State.RUNNING) {
                    Thread.sleep(30 * 1000);
                    imServer.send(new JSONObject().put("cmd", "ping"));
                }
            } catch (Exception e) {
                LogUtil.logInfo(TAG, "ping stopped");
            }
        }, "im-ping");
        ping.setDaemon(true);
        ping.start();
        try {
            // A line that is not valid JSON throws and ends the loop the same way a closed stream
            // does. Frames other than "msg" are skipped, and a frame without an id posts as 0.
            for (String line; (line = reader.readLine()) != null; ) {
                JSONObject frame = new JSONObject(line);
                if ("msg".equals(frame.optString("cmd"))) {
                    post(frame.optLong("id"), frame.optString("msg"));
                }
            }
        } catch (Exception e) {
            LogUtil.logInfo(TAG, "connection ended: " + e);
        }
        // Only the connection that is still current may clear connected, so an older reader ending
        // after a reconnect leaves the newer link's flag set.
        if (server == imServer) {
            connected = false;
        }
        imServer.close();
    }

    /** Hands a message to the handler's looper (the main one when none was set). */
    public void post(long id, String msg) {
        MessageHandler target = handler;
        if (target == null) {
            // Created lazily on the main looper when none was set, so delivery then happens on
            // that looper rather than on the reader thread.
            target = handler = new MessageHandler(this, Looper.getMainLooper());
        }
        target.obtainMessage(0, new Object[]{id, msg}).sendToTarget();
    }

    public void dispatch(long id, String msg) {
        List<MessageListener> listeners = callbacks.get(id);
        if (listeners != null) {
            // Copy-on-write iteration walks a snapshot, so a listener may remove itself inside
            // onMessage without disturbing this loop.
            for (MessageListener listener : listeners) {
                listener.onMessage(id, msg);
            }
        }
    }

    public void addCallback(long id, MessageListener listener) {
        List<MessageListener> listeners = callbacks.get(id);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            callbacks.put(id, listeners);
        }
        // A listener equal to one already registered is skipped, so registering twice still
        // delivers each message once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCallback(long id, MessageListener listener) {
        List<MessageListener> listeners = callbacks.get(id);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void disconnect() {
        connected = false;
        ImServer current = server;
        server = null;
        if (current != null) {
            current.close();
        }
    }
}
