/*
 * Stand-in for a cast receiver of the SDK's link type 5 (the "Zenleren v2" protocol: HTTP/1.1 with
 * plist bodies over one TCP port, two Upgrade/101 reverse channels for events, and the passthrough
 * session), written for this project; it binds to 127.0.0.1 only.
 *
 * Type5Receiver keeps real state: the clients that connected, the media URL and type, the playback
 * state (stopped, loading, playing, paused), a position that advances while playing, the volume,
 * and every passthrough message it got. It answers GET /www.vendor.example/tv/app/DnsTxtInfo (its
 * ports, for a sender that only knows its "remote" port), POST /zenleren-connect, the passthrough session
 * (POST /passth-keepalive, POST /passth-reverse → 101, POST /zenleren-streaming with a plist
 * {length, data} of frames; a type 4 connect request is answered with the receiver's connect info
 * pushed on the passthrough reverse channel), the player (POST /zenleren-reverse → 101, then plist
 * state pushes; POST /zenleren-play, GET /zenleren-playinfo, POST /zenleren-pause, -resume,
 * -seekto, -stop, -volume, -set-property). Made with a code, it offers the secure channel
 * (serviceInfo says htv 1, else 0): the player's requests are then taken only on a connection that
 * paired with that code, and are answered 470 on any other. announce() makes it known to the
 * SDK's mDNS browse (ZenlerenBrowser) on 127.0.0.1, its TXT record carrying the same entries as
 * serviceInfo.
 */
package stubs.receiver;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Type5Receiver extends Receiver {
    /** The passthrough types this receiver handles, as its connect info lists them ("type,version;..."). */
    public static final String SESSION_MODES = "12,1;15,1;6,1;5,1";

    /** The player's requests, which a receiver with a code takes only on a paired connection. */
    private static final List<String> PLAYER = Arrays.asList("/zenleren-reverse", "/zenleren-play",
            "/zenleren-playinfo", "/zenleren-pause", "/zenleren-resume", "/zenleren-seekto", "/zenleren-stop",
            "/zenleren-volume", "/zenleren-set-property");

    private final List<String> clients = new CopyOnWriteArrayList<>();
    private final List<Passthrough> passthrough = new CopyOnWriteArrayList<>();
    private volatile OutputStream playerEvents;
    private volatile OutputStream passthroughEvents;

    private String mediaType;

    /** One passthrough message as received: its manifest type, header and body (JSON text). */
    public static final class Passthrough {
        public final int manifestType;
        public final String header;
        public final String body;

        Passthrough(int manifestType, String header, String body) {
            this.manifestType = manifestType;
            this.header = header;
            this.body = body;
        }
    }

    public Type5Receiver(String name) throws IOException {
        this(name, null);
    }

    /** With a non-null code, a receiver whose player takes only the secure channel paired with that code. */
    public Type5Receiver(String name, String code) throws IOException {
        super(name, "type5-receiver", code);
    }

    /** What a browse finds for this receiver: a Zenleren entry with vv 2, its lelinkport and htv (1 with a code, else 0). */
    public LelinkServiceInfo serviceInfo() {
        BrowserInfo info = new BrowserInfo(1, 1);
        info.a = "t5-" + port();
        info.b = name;
        info.c = HOST;
        info.f = port();
        info.i.put("vv", "2");
        info.i.put("lelinkport", String.valueOf(port()));
        info.i.put("htv", code == null ? "0" : "1");
        info.i.put("a", "0");
        return new LelinkServiceInfo(1, info);
    }

    /** Announces this receiver by mDNS (type _zenleren._tcp) on 127.0.0.1, until close. */
    public Type5Receiver announce() throws IOException {
        Map<String, String> txt = new HashMap<>(serviceInfo().a.i.get(1).i);
        txt.put("u", "t5-" + port());
        txt.put("pt", "tv");
        register(HOST, txt);
        return this;
    }

    /** The same receiver as a browse may find it: only its "remote" port is known, not its lelinkport. */
    public LelinkServiceInfo serviceInfoByRemotePort() {
        LelinkServiceInfo service = serviceInfo();
        BrowserInfo info = service.a.i.get(1);
        info.i.remove("lelinkport");
        info.i.put("remote", String.valueOf(port()));
        return service;
    }

    public synchronized String mediaType() {
        return mediaType;
    }

    /** The names sent by the clients that connected (/zenleren-connect). */
    public List<String> clients() {
        return clients;
    }

    /** The passthrough messages received so far. */
    public List<Passthrough> passthrough() {
        return passthrough;
    }

    @Override
    protected void handle(String method, String path, Message request, OutputStream out) throws IOException {
        if (code != null && PLAYER.contains(path) && !paired(out)) {
            refuse(out);
            return;
        }
        switch (path) {
            case "/www.vendor.example/tv/app/DnsTxtInfo": {
                String port = String.valueOf(port());
                byte[] json = ("{\"zenleRenTxt\":{\"lelinkport\":\"" + port + "\",\"airplay\":\"" + port
                        + "\",\"raop\":\"" + port + "\"}}").getBytes(StandardCharsets.UTF_8);
                write(out, "HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + json.length
                        + "\r\n\r\n", json);
                return;
            }
            case "/zenleren-connect": {
                Matcher m = Pattern.compile("\"name\"\\s*:\\s*\"([^\"]*)\"").matcher(text(request));
                clients.add(m.find() ? m.group(1) : "");
                ok(out, null);
                return;
            }
            case "/passth-keepalive":
                ok(out, null);
                return;
            case "/passth-reverse":
                switchProtocols(out);
                passthroughEvents = out;
                return;
            case "/zenleren-reverse":
                switchProtocols(out);
                playerEvents = out;
                return;
            case "/zenleren-streaming":
                ok(out, null);
                streaming(request);
                return;
            case "/zenleren-play":
                ok(out, null);
                play(plist(request));
                return;
            case "/zenleren-playinfo": {
                NSDictionary info = new NSDictionary();
                info.put("duration", (double) DURATION);
                info.put("position", position());
                ok(out, info);
                return;
            }
            case "/zenleren-pause":
                setPlaying(false);
                ok(out, null);
                return;
            case "/zenleren-resume":
                setPlaying(true);
                ok(out, null);
                return;
            case "/zenleren-seekto": {
                NSDictionary body = plist(request);
                synchronized (this) {
                    position = Math.max(0, Math.min(DURATION, number(body.get("seek-position"))));
                    playingSince = System.currentTimeMillis();
                }
                ok(out, null);
                return;
            }
            case "/zenleren-stop":
                synchronized (this) {
                    position = 0;
                    url = null;
                }
                changeState("stopped");
                ok(out, null);
                return;
            case "/zenleren-volume": {
                NSObject event = plist(request).get("event");
                synchronized (this) {
                    volume = clampVolume(volume + ("increase".equals(String.valueOf(event)) ? VOLUME_STEP : -VOLUME_STEP));
                }
                ok(out, null);
                return;
            }
            case "/zenleren-set-property": {
                NSDictionary body = plist(request);
                if ("volume".equals(String.valueOf(body.get("prop-type")))) {
                    synchronized (this) {
                        volume = clampVolume((int) number(body.get("value")));
                    }
                }
                ok(out, null);
                return;
            }
            default:
                write(out, "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n", null);
        }
    }

    /** A passthrough message: plist {length, data}, data holding a header frame and a body frame. */
    private void streaming(Message request) {
        String data = String.valueOf(plist(request).get("data"));
        Matcher frames = Pattern.compile("L\\[\\[\\[\\[\\[(.*?)]]]]]L", Pattern.DOTALL).matcher(data);
        String header = frames.find() ? frames.group(1) : "";
        String body = frames.find() ? frames.group(1) : "";
        Matcher type = Pattern.compile("\"manifestType\"\\s*:\\s*(-?\\d+)").matcher(header);
        int manifestType = type.find() ? Integer.parseInt(type.group(1)) : 0;
        passthrough.add(new Passthrough(manifestType, header, body));
        if (manifestType == 4) {
            String info = "{\"manifestVer\":1,\"model\":\"Type5Receiver\",\"mf\":\"stand-in\",\"sm\":\""
                    + SESSION_MODES + "\",\"plat\":100}";
            pushPassthrough(4, info);
        }
    }

    /** Pushes one passthrough message (type, JSON body) to the sender, as the SDK frames them. */
    private void pushPassthrough(int manifestType, String body) {
        String header = "{\"ver\":1,\"id\":\"" + UUID.randomUUID() + "\",\"manifestType\":" + manifestType
                + ",\"manifestVer\":1,\"handler\":2,\"subscribe\":1}";
        String frames = "L[[[[[" + header + "]]]]]LL[[[[[" + body + "]]]]]L";
        NSDictionary message = new NSDictionary();
        message.put("length", frames.getBytes(StandardCharsets.UTF_8).length);
        message.put("data", frames);
        push(passthroughEvents, message);
    }

    private void play(NSDictionary body) {
        NSObject items = body.get("items");
        String location = null;
        double start = 0;
        if (items instanceof NSArray && ((NSArray) items).count() > 0) {
            NSDictionary item = (NSDictionary) ((NSArray) items).objectAtIndex(0);
            location = String.valueOf(item.get("content-location"));
            start = number(item.get("start-position"));
        }
        synchronized (this) {
            url = location;
            mediaType = String.valueOf(body.get("media-type"));
            position = start;
        }
        changeState("loading");
        changeState("playing");
    }

    private void setPlaying(boolean playing) {
        synchronized (this) {
            if (url == null) {
                return;
            }
        }
        changeState(playing ? "playing" : "paused");
    }

    /** Moves to a new state and pushes it (with duration and position) on the player's reverse channel. */
    private void changeState(String next) {
        NSDictionary event = new NSDictionary();
        synchronized (this) {
            moveTo(next);
            event.put("state", next);
            if (url != null) {
                event.put("duration", DURATION);
                event.put("position", (int) position);
            }
        }
        push(playerEvents, event);
    }

    private void push(OutputStream out, NSDictionary plist) {
        if (out == null) {
            return;
        }
        byte[] body = plist.toXMLPropertyList().getBytes(StandardCharsets.UTF_8);
        try {
            write(out, "POST /event HTTP/1.1\r\nContent-Type: application/plist+xml\r\nContent-Length: "
                    + body.length + "\r\n\r\n", body);
        } catch (IOException e) {
            if (out == playerEvents) {
                playerEvents = null;
            } else {
                passthroughEvents = null;
            }
        }
    }

    private static void switchProtocols(OutputStream out) throws IOException {
        write(out, "HTTP/1.1 101 Switching Protocols\r\nConnection: Upgrade\r\nContent-Length: 0\r\n\r\n", null);
    }

    private static NSDictionary plist(Message request) {
        try {
            NSObject parsed = PropertyListParser.parse(request.body);
            return parsed instanceof NSDictionary ? (NSDictionary) parsed : new NSDictionary();
        } catch (Exception e) {
            return new NSDictionary();
        }
    }

    private static String text(Message request) {
        return new String(request.body, StandardCharsets.UTF_8);
    }

    private static void ok(OutputStream out, NSDictionary plist) throws IOException {
        byte[] body = plist == null ? null : plist.toXMLPropertyList().getBytes(StandardCharsets.UTF_8);
        write(out, "HTTP/1.1 200 OK\r\n" + (body != null ? "Content-Type: application/plist+xml\r\n" : "")
                + "Content-Length: " + (body == null ? 0 : body.length) + "\r\n\r\n", body);
    }
}
