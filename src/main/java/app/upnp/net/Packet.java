/*
 * Parses a received datagram once, in the constructor, into a first line, a lower-case header map
 * and the content. getHeader lower-cases the requested name so that lookups match those keys. The
 * origin field is not set here and is left for the caller.
 */
package app.upnp.net;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One HTTP-formatted datagram (SSDP), as received: its first line, headers by lower-case name,
 * content, and origin, the address it came from.
 */
public class Packet {
    public String firstLine = "";
    public final Map<String, String> headers = new LinkedHashMap<>();
    public String content = "";
    public String origin;
    /** The packet as received. */
    public final String text;

    public Packet(byte[] data, int length) {
        text = new String(data, 0, length, StandardCharsets.UTF_8);
        // The first blank line splits the head from the content; without one, the whole text is
        // treated as the head and the content stays empty.
        int end = text.indexOf("\r\n\r\n");
        String head = end >= 0 ? text.substring(0, end) : text;
        content = end >= 0 ? text.substring(end + 4) : "";
        String[] lines = head.split("\r\n");
        firstLine = lines[0];
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            // Lines without a colon, or starting with one, are skipped, and a repeated header name
            // keeps its last value. Example: "ST: ssdp:all" splits at the first colon only, giving
            // key "st" and value "ssdp:all".
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon).trim().toLowerCase(Locale.ROOT), lines[i].substring(colon + 1).trim());
            }
        }
    }

    public String getHeader(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }
}
