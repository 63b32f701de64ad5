/*
 * Stand-in for a cast receiver of the SDK's link type 1 (the "Zenleren v1", AirPlay-1-like
 * protocol: HTTP/1.1 text over one TCP port, plus a PTTH reverse channel for events), written for
 * this project; it binds to 127.0.0.1 only.
 *
 * Type1Receiver keeps real state: the media URL, the playback state (stopped, loading, playing,
 * paused), a position that advances while playing, the volume, the last photo shown. It answers
 * GET /server-info, POST /feedback, POST /reverse (101, then pushes plist state events on that
 * socket), POST /play and /send_videoInfo, GET /scrub (duration and position), POST
 * /scrub?position=, /scrub?volume=, /rate?value=0|1, /stop, /sub_volume, /add_volume, PUT /photo
 * (Digest-protected when a password is set: a 401 challenge first), POST /photo-control and POST
 * /shot-screen (a PNG of its screen). announce makes it known by mDNS (service type
 * _zenleren._tcp.local., TXT u/airplay/channel/vv), as the SDK's browse looks for it.
 */
package stubs.receiver;

import com.dd.plist.NSDictionary;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Type1Receiver extends Receiver {
    private final String password;
    private final String realm = "type1-receiver";
    private final String nonce = UUID.randomUUID().toString().replace("-", "");
    private volatile OutputStream reverse;
    private final List<String> sessionIds = new CopyOnWriteArrayList<>();

    private byte[] photo;

    /** A receiver named name; with a non-null password its /photo asks for Digest authentication. */
    public Type1Receiver(String name, String password) throws IOException {
        super(name, "type1-receiver");
        this.password = password;
    }

    /** What a browse finds for this receiver: a type-1 entry with its airplay port and channel. */
    public LelinkServiceInfo serviceInfo() {
        BrowserInfo info = new BrowserInfo(1, 1);
        info.a = "t1-" + port();
        info.b = name;
        info.c = HOST;
        info.f = port();
        info.i.put("airplay", String.valueOf(port()));
        info.i.put("channel", "6.1.0");
        info.i.put("vv", "1");
        info.i.put("a", "0");
        return new LelinkServiceInfo(1, info);
    }

    /** Announces this receiver by mDNS on address (the cast_bind_address setting). */
    public void announce(String address) throws IOException {
        BrowserInfo info = serviceInfo().a.i.get(1);
        Map<String, String> txt = new HashMap<>(info.i);
        txt.put("u", info.a);
        register(address, txt);
    }

    /** The session id each sender connected with (the ZenleRen-Session-ID of its /server-info), in order. */
    public List<String> sessionIds() {
        return sessionIds;
    }

    public synchronized byte[] photo() {
        return photo;
    }

    @Override
    protected void handle(String method, String target, Message request, OutputStream out) throws IOException {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
        switch (path) {
            case "/reverse":
                write(out, "HTTP/1.1 101 Switching Protocols\r\nUpgrade: PTTH/1.0\r\nConnection: Upgrade\r\n"
                        + "Content-Length: 0\r\n\r\n", null);
                reverse = out;
                return;
            case "/server-info": {
                sessionIds.add(String.valueOf(request.headers.get("zenleren-session-id")));
                NSDictionary info = new NSDictionary();
                info.put("name", name);
                info.put("model", "Type1Receiver");
                info.put("protovers", "1.0");
                ok(out, "text/x-apple-plist+xml", info.toXMLPropertyList().getBytes(StandardCharsets.UTF_8));
                return;
            }
            case "/play":
                play(textParameter(request, "Content-Location"), number(textParameter(request, "Start-Position")), out);
                return;
            case "/send_videoInfo":
                play(jsonString(request, "playUrl"), number(jsonNumber(request, "startPosition")), out);
                return;
            case "/scrub":
                if ("GET".equals(method)) {
                    String body = String.format(Locale.ROOT, "duration: %f\r\nposition: %f", (double) DURATION, position());
                    ok(out, "text/parameters", body.getBytes(StandardCharsets.UTF_8));
                } else if (query.startsWith("position=")) {
                    seek(number(query.substring("position=".length())));
                    ok(out, null, null);
                } else if (query.startsWith("volume=")) {
                    synchronized (this) {
                        volume = clampVolume((int) number(query.substring("volume=".length())));
                    }
                    ok(out, null, null);
                }
                return;
            case "/rate":
                setRate(number(query.substring(query.indexOf('=') + 1)));
                ok(out, null, null);
                return;
            case "/stop":
                synchronized (this) {
                    position = 0;
                    url = null;
                }
                changeState("stopped");
                ok(out, null, null);
                return;
            case "/sub_volume":
            case "/add_volume":
                synchronized (this) {
                    volume = clampVolume(volume + ("/add_volume".equals(path) ? VOLUME_STEP : -VOLUME_STEP));
                }
                ok(out, null, null);
                return;
            case "/photo":
                if (password != null && !digestValid(request, method)) {
                    write(out, "HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\n"
                            + "WWW-Authenticate: Digest realm=\"" + realm + "\", nonce=\"" + nonce + "\"\r\n\r\n", null);
                    return;
                }
                synchronized (this) {
                    photo = request.body;
                }
                ok(out, null, null);
                return;
            case "/photo-control":
            case "/feedback":
                ok(out, null, null);
                return;
            case "/shot-screen":
                ok(out, "image/png", screen());
                return;
            default:
                write(out, "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n", null);
        }
    }

    private void play(String mediaUrl, double start, OutputStream out) throws IOException {
        synchronized (this) {
            url = mediaUrl;
            position = start;
        }
        ok(out, null, null);
        changeState("loading");
        changeState("playing");
    }

    private synchronized void seek(double seconds) {
        position = Math.max(0, Math.min(DURATION, seconds));
        playingSince = System.currentTimeMillis();
    }

    private void setRate(double rate) {
        String next;
        synchronized (this) {
            if (url == null) {
                return;
            }
            next = rate > 0 ? "playing" : "paused";
        }
        changeState(next);
    }

    /** Moves to a new state and pushes it (with the duration and position) on the reverse channel. */
    private void changeState(String next) {
        NSDictionary event = new NSDictionary();
        synchronized (this) {
            moveTo(next);
            event.put("state", next);
            if (url != null) {
                event.put("Duration", (int) DURATION);
                event.put("Position", (int) position);
            }
        }
        push(event.toXMLPropertyList().getBytes(StandardCharsets.UTF_8));
    }

    private void push(byte[] plist) {
        OutputStream out = reverse;
        if (out == null) {
            return;
        }
        try {
            write(out, "POST /event HTTP/1.1\r\nContent-Type: text/x-apple-plist+xml\r\nContent-Length: "
                    + plist.length + "\r\nX-Apple-Session-ID: " + nonce + "\r\n\r\n", plist);
        } catch (IOException e) {
            reverse = null;
        }
    }

    private boolean digestValid(Message request, String method) {
        String authorization = request.headers.get("authorization");
        if (authorization == null || !authorization.startsWith("Digest ")) {
            return false;
        }
        Map<String, String> fields = new TreeMap<>();
        Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(authorization);
        while (m.find()) {
            fields.put(m.group(1), m.group(2));
        }
        if (!nonce.equals(fields.get("nonce")) || !realm.equals(fields.get("realm"))) {
            return false;
        }
        String ha1 = md5(fields.get("username") + ":" + realm + ":" + password);
        String ha2 = md5(method + ":" + fields.get("uri"));
        return md5(ha1 + ":" + nonce + ":" + ha2).equals(fields.get("response"));
    }

    /** A picture of what the receiver shows: its name bar over a colour for its state. */
    private byte[] screen() throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor("playing".equals(state()) ? Color.GREEN : Color.DARK_GRAY);
        g.fillRect(0, 0, 64, 36);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, (int) (64 * position() / DURATION), 4);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void ok(OutputStream out, String type, byte[] body) throws IOException {
        int length = body == null ? 0 : body.length;
        write(out, "HTTP/1.1 200 OK\r\n" + (type != null ? "Content-Type: " + type + "\r\n" : "")
                + "Content-Length: " + length + "\r\n\r\n", body);
    }

    private static String textParameter(Message request, String key) {
        for (String line : new String(request.body, StandardCharsets.UTF_8).split("\r\n")) {
            if (line.startsWith(key + ":")) {
                return line.substring(key.length() + 1).trim();
            }
        }
        return "";
    }

    private static String jsonString(Message request, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"")
                .matcher(new String(request.body, StandardCharsets.UTF_8));
        return m.find() ? m.group(1).replace("\\/", "/") : null;
    }

    private static String jsonNumber(Message request, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*([-0-9.]+)")
                .matcher(new String(request.body, StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : "0";
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
