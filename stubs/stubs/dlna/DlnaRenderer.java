/*
 * Stand-in for a DLNA media renderer on the LAN (a TV), written for this project; it binds to
 * 127.0.0.1 only.
 *
 * DlnaRenderer: answers SSDP M-SEARCH (UDP, on the given search port), serves its device
 * description and the SCPDs of AVTransport:1 and RenderingControl:1, runs their SOAP actions on
 * its own state (transport state, URI, position advancing while playing, volume, mute), accepts
 * GENA SUBSCRIBE and sends NOTIFY (LastChange) to the subscribers when the state changes.
 */
package stubs.dlna;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DlnaRenderer {
    static final String HOST = "127.0.0.1";
    static final String AVT = "urn:schemas-upnp-org:service:AVTransport:1";
    static final String RC = "urn:schemas-upnp-org:service:RenderingControl:1";
    static final String[][] AVT_ACTIONS = {
            {"SetAVTransportURI", "InstanceID,CurrentURI,CurrentURIMetaData", ""},
            {"Play", "InstanceID,Speed", ""}, {"Pause", "InstanceID", ""}, {"Stop", "InstanceID", ""},
            {"Seek", "InstanceID,Unit,Target", ""},
            {"GetPositionInfo", "InstanceID", "Track,TrackDuration,TrackURI,RelTime,AbsTime"},
            {"GetTransportInfo", "InstanceID", "CurrentTransportState,CurrentTransportStatus,CurrentSpeed"},
            {"GetMediaInfo", "InstanceID", "NrTracks,MediaDuration,CurrentURI"}};
    static final String[][] RC_ACTIONS = {
            {"SetVolume", "InstanceID,Channel,DesiredVolume", ""},
            {"GetVolume", "InstanceID,Channel", "CurrentVolume"},
            {"GetVolumeDBRange", "InstanceID,Channel", "MinValue,MaxValue"},
            {"GetMute", "InstanceID,Channel", "CurrentMute"}};

    public final String name;
    public final String udn = "uuid:" + UUID.randomUUID();
    private final ServerSocket http;
    private final DatagramSocket ssdp;
    private final List<String[]> subscribers = new CopyOnWriteArrayList<>();
    private String state = "NO_MEDIA_PRESENT";
    private String uri = "";
    /**
     * Every URI is taken to last 600000 ms (0:10:00), whatever it points to; a real renderer takes
     * the duration from the media or its metadata.
     */
    private long durationMs = 600_000;
    private long positionMs;
    private long playingSince;
    private int volume = 30;
    private int seq;

    /** httpPort 0 takes any free port; ssdpPort 0 answers no search. */
    public DlnaRenderer(String name, int httpPort, int ssdpPort) throws java.io.IOException {
        this.name = name;
        http = new ServerSocket(httpPort, 16, InetAddress.getByName(HOST));
        ssdp = ssdpPort > 0 ? new DatagramSocket(new InetSocketAddress(HOST, ssdpPort)) : null;
        daemon(this::serveHttp);
        if (ssdp != null) {
            daemon(this::serveSsdp);
        }
    }

    public String location() {
        return "http://" + HOST + ":" + http.getLocalPort() + "/desc.xml";
    }

    public void close() {
        try {
            http.close();
        } catch (Exception ignored) {
        }
        if (ssdp != null) {
            ssdp.close();
        }
    }

    public synchronized String transportState() {
        return state;
    }

    public synchronized String currentUri() {
        return uri;
    }

    public synchronized long positionMs() {
        return "PLAYING".equals(state) ? Math.min(durationMs, positionMs + System.currentTimeMillis() - playingSince) : positionMs;
    }

    public synchronized int volume() {
        return volume;
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "DlnaRenderer");
        thread.setDaemon(true);
        thread.start();
    }

    private void serveSsdp() {
        byte[] buffer = new byte[4096];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                Matcher st = Pattern.compile("(?im)^ST:\\s*(.+?)\\s*$").matcher(text);
                if (!text.startsWith("M-SEARCH") || !st.find()) {
                    continue;
                }
                String target = st.group(1);
                // A real renderer also answers upnp:rootdevice, its own uuid and each of its
                // service types, and multicasts NOTIFY alive and byebye announcements; this stub
                // answers only ssdp:all, targets containing MediaRenderer and AVTransport, and
                // only in reply to a search.
                if (!target.equals("ssdp:all") && !target.contains("MediaRenderer") && !target.equals(AVT)) {
                    continue;
                }
                byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + location()
                        + "\r\nSERVER: Linux/1.0 UPnP/1.0 StandInRenderer/1.0\r\nST: " + target + "\r\nUSN: " + udn + "::" + target
                        + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                ssdp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (Exception e) {
                if (ssdp.isClosed()) {
                    return;
                }
            }
        }
    }

    private void serveHttp() {
        while (!http.isClosed()) {
            try {
                Socket socket = http.accept();
                daemon(() -> handle(socket));
            } catch (Exception e) {
                return;
            }
        }
    }

    private void handle(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int last = 0;
            for (int c; last != 0x0D0A0D0A && (c = in.read()) >= 0; ) {
                head.write(c);
                last = (last << 8) | c;
            }
            String[] lines = head.toString("UTF-8").split("\r\n");
            if (lines.length == 0 || lines[0].isEmpty()) {
                return;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) {
                    headers.put(lines[i].substring(0, colon).trim().toUpperCase(Locale.ROOT), lines[i].substring(colon + 1).trim());
                }
            }
            byte[] body = new byte[Integer.parseInt(headers.getOrDefault("CONTENT-LENGTH", "0"))];
            for (int read = 0, n; read < body.length && (n = in.read(body, read, body.length - read)) > 0; ) {
                read += n;
            }
            String[] request = lines[0].split(" ");
            String[] answer = answer(request[0], request[1], headers, new String(body, StandardCharsets.UTF_8));
            byte[] content = answer[2].getBytes(StandardCharsets.UTF_8);
            s.getOutputStream().write(("HTTP/1.1 " + answer[0] + "\r\n" + answer[1] + "Content-Length: " + content.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            s.getOutputStream().write(content);
        } catch (Exception ignored) {
        }
    }

    /** {status, extra header lines, body} */
    private String[] answer(String method, String path, Map<String, String> headers, String body) {
        String xml = "Content-Type: text/xml; charset=\"utf-8\"\r\n";
        if (method.equals("GET") && path.equals("/desc.xml")) {
            return new String[]{"200 OK", xml, description()};
        }
        if (method.equals("GET") && (path.equals("/avt.xml") || path.equals("/rc.xml"))) {
            return new String[]{"200 OK", xml, scpd(path.equals("/avt.xml") ? AVT_ACTIONS : RC_ACTIONS)};
        }
        // In UPnP a renewal is a SUBSCRIBE with SID and no CALLBACK, and UNSUBSCRIBE ends a
        // subscription; here both get 404, the requested TIMEOUT and the event path are ignored,
        // and a subscriber stays until a NOTIFY to it fails.
        if (method.equals("SUBSCRIBE") && headers.containsKey("CALLBACK")) {
            String sid = "uuid:" + UUID.randomUUID();
            subscribers.add(new String[]{sid, headers.get("CALLBACK").replaceAll("[<>]", "").trim()});
            daemon(this::notifySubscribers);
            return new String[]{"200 OK", "SID: " + sid + "\r\nTIMEOUT: Second-1800\r\n", ""};
        }
        if (method.equals("POST") && (path.equals("/avt/control") || path.equals("/rc/control"))) {
            Matcher action = Pattern.compile("#(\\w+)").matcher(headers.getOrDefault("SOAPACTION", ""));
            String service = path.startsWith("/avt") ? AVT : RC;
            return action.find() ? soap(service, action.group(1), body) : fault(401, "Invalid Action");
        }
        return new String[]{"404 Not Found", "", ""};
    }

    private String[] soap(String service, String action, String body) {
        Map<String, String> out = new LinkedHashMap<>();
        boolean changed = false;
        synchronized (this) {
            long position = positionMs();
            switch (action) {
                case "SetAVTransportURI":
                    // CurrentURIMetaData and InstanceID are read by no action here, so metadata
                    // sent with the URI is dropped and every instance ID acts on the one state.
                    uri = arg(body, "CurrentURI");
                    positionMs = 0;
                    state = "STOPPED";
                    changed = true;
                    break;
                // The Speed argument is ignored: playback always advances at normal speed.
                case "Play":
                    if (uri.isEmpty()) {
                        return fault(701, "Transition not available");
                    }
                    positionMs = position;
                    playingSince = System.currentTimeMillis();
                    state = "PLAYING";
                    changed = true;
                    break;
                case "Pause":
                    if (!"PLAYING".equals(state)) {
                        return fault(701, "Transition not available");
                    }
                    positionMs = position;
                    state = "PAUSED_PLAYBACK";
                    changed = true;
                    break;
                case "Stop":
                    positionMs = 0;
                    state = uri.isEmpty() ? "NO_MEDIA_PRESENT" : "STOPPED";
                    changed = true;
                    break;
                // Unit is ignored, so Target is always read as an H:MM:SS clock time, even for
                // units such as TRACK_NR; seeking does not change the transport state.
                case "Seek":
                    long target = parseTime(arg(body, "Target"));
                    if (target < 0 || target > durationMs) {
                        return fault(711, "Illegal seek target");
                    }
                    positionMs = target;
                    playingSince = System.currentTimeMillis();
                    changed = true;
                    break;
                case "GetPositionInfo":
                    out.put("Track", "1");
                    out.put("TrackDuration", time(durationMs));
                    out.put("TrackURI", uri);
                    out.put("RelTime", time(position));
                    out.put("AbsTime", time(position));
                    break;
                case "GetTransportInfo":
                    out.put("CurrentTransportState", state);
                    out.put("CurrentTransportStatus", "OK");
                    out.put("CurrentSpeed", "1");
                    break;
                case "GetMediaInfo":
                    out.put("NrTracks", uri.isEmpty() ? "0" : "1");
                    out.put("MediaDuration", uri.isEmpty() ? "" : time(durationMs));
                    out.put("CurrentURI", uri);
                    break;
                // Channel is ignored: one volume serves every channel.
                case "SetVolume":
                    int desired = Integer.parseInt(arg(body, "DesiredVolume").trim());
                    if (desired < 0 || desired > 100) {
                        return fault(402, "Invalid Args");
                    }
                    volume = desired;
                    changed = true;
                    break;
                case "GetVolume":
                    out.put("CurrentVolume", String.valueOf(volume));
                    break;
                case "GetVolumeDBRange":
                    out.put("MinValue", "0");
                    out.put("MaxValue", "100");
                    break;
                // Mute is fixed at 0 and the service has no SetMute action, where a
                // RenderingControl service lets mute be set and reports its changes.
                case "GetMute":
                    out.put("CurrentMute", "0");
                    break;
                default:
                    return fault(401, "Invalid Action");
            }
        }
        if (changed) {
            daemon(this::notifySubscribers);
        }
        StringBuilder values = new StringBuilder();
        out.forEach((k, v) -> values.append('<').append(k).append('>').append(escape(v)).append("</").append(k).append('>'));
        return new String[]{"200 OK", "Content-Type: text/xml; charset=\"utf-8\"\r\nEXT:\r\n", envelope(
                "<u:" + action + "Response xmlns:u=\"" + service + "\">" + values + "</u:" + action + "Response>")};
    }

    private void notifySubscribers() {
        String lastChange;
        int eventSeq;
        synchronized (this) {
            // Every subscriber gets this AVTransport LastChange, even one that subscribed to
            // RenderingControl's event URL; a real RenderingControl sends volume and mute changes
            // in its own event namespace, while here a SetVolume sends only transport state and
            // URI.
            lastChange = "<Event xmlns=\"urn:schemas-upnp-org:metadata-1-0/AVT/\"><InstanceID val=\"0\">"
                    + "<TransportState val=\"" + state + "\"/><AVTransportURI val=\"" + escape(uri) + "\"/></InstanceID></Event>";
            eventSeq = seq++;
        }
        String body = "<?xml version=\"1.0\"?><e:propertyset xmlns:e=\"urn:schemas-upnp-org:event-1-0\"><e:property><LastChange>"
                + escape(lastChange) + "</LastChange></e:property></e:propertyset>";
        for (String[] subscriber : subscribers) {
            try {
                URL callback = new URL(subscriber[1]);
                byte[] content = body.getBytes(StandardCharsets.UTF_8);
                try (Socket socket = new Socket(callback.getHost(), callback.getPort())) {
                    socket.setSoTimeout(3000);
                    socket.getOutputStream().write(("NOTIFY " + callback.getFile() + " HTTP/1.1\r\nHOST: " + callback.getHost() + ":"
                            + callback.getPort() + "\r\nCONTENT-TYPE: text/xml\r\nNT: upnp:event\r\nNTS: upnp:propchange\r\nSID: "
                            + subscriber[0] + "\r\nSEQ: " + eventSeq + "\r\nContent-Length: " + content.length + "\r\n\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                    socket.getOutputStream().write(content);
                    socket.getInputStream().read();
                }
            } catch (Exception e) {
                subscribers.remove(subscriber);
            }
        }
    }

    private String description() {
        // The description lists only AVTransport and RenderingControl; a UPnP MediaRenderer also
        // offers a ConnectionManager service, which a control point looking for it will not find
        // here.
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>" + escape(name)
                + "</friendlyName><manufacturer>StandIn</manufacturer><manufacturerURL>http://" + HOST + "/</manufacturerURL>"
                + "<modelName>Renderer</modelName><UDN>" + udn + "</UDN><serviceList>"
                + service(AVT, "avt") + service(RC, "rc") + "</serviceList></device></root>";
    }

    private static String service(String type, String id) {
        return "<service><serviceType>" + type + "</serviceType><serviceId>urn:upnp-org:serviceId:" + id + "</serviceId><SCPDURL>/"
                + id + ".xml</SCPDURL><controlURL>/" + id + "/control</controlURL><eventSubURL>/" + id + "/event</eventSubURL></service>";
    }

    private static String scpd(String[][] actions) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><scpd xmlns=\"urn:schemas-upnp-org:service-1-0\"><actionList>");
        for (String[] action : actions) {
            xml.append("<action><name>").append(action[0]).append("</name><argumentList>");
            for (int d = 1; d <= 2; d++) {
                for (String arg : action[d].isEmpty() ? new String[0] : action[d].split(",")) {
                    xml.append("<argument><name>").append(arg).append("</name><direction>").append(d == 1 ? "in" : "out")
                            .append("</direction></argument>");
                }
            }
            xml.append("</argumentList></action>");
        }
        return xml.append("</actionList></scpd>").toString();
    }

    private static String[] fault(int code, String description) {
        return new String[]{"500 Internal Server Error", "Content-Type: text/xml; charset=\"utf-8\"\r\n", envelope(
                "<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\">"
                        + "<errorCode>" + code + "</errorCode><errorDescription>" + description + "</errorDescription></UPnPError></detail></s:Fault>")};
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + body + "</s:Body></s:Envelope>";
    }

    private static String arg(String body, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&") : "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static long parseTime(String time) {
        try {
            long seconds = 0;
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60 + (long) Double.parseDouble(part);
            }
            return seconds * 1000;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String time(long millis) {
        long s = millis / 1000;
        return String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
