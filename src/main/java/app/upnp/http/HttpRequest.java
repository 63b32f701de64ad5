/*
 * Holds an HTTP message as mutable public fields, which callers fill directly or copy from a
 * Packet with set, then read back by header name or render with toText. Headers keep insertion
 * order, and toText writes them in that order. Lookup by name ignores case, so headers copied from
 * a Packet's lower-case keys are still found under any spelling.
 */
package app.upnp.http;

import java.util.LinkedHashMap;
import java.util.Map;

import app.upnp.net.Packet;
import app.upnp.xml.Node;

/**
 * An HTTP message of the UPnP stack: first line, headers, content, and the address it came from.
 */
public class HttpRequest {
    public String firstLine = "";
    public final Map<String, String> headers = new LinkedHashMap<>();
    public String content = "";
    /**
     * Not copied by set(Packet), so callers fill it separately.
     */
    public String origin;

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public String getHeader(String name) {
        // A linear scan, so case can be ignored; when two keys differ only in case, the first in
        // insertion order wins.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey().equalsIgnoreCase(name)) {
                return header.getValue();
            }
        }
        return null;
    }

    /** Copies first line, headers and content of a received packet. */
    public void set(Packet packet) {
        firstLine = packet.firstLine;
        // Adds to the headers already present instead of replacing them; an identical key takes
        // the packet's value.
        headers.putAll(packet.headers);
        content = packet.content;
    }

    /** The content parsed as XML, or null. */
    public Node getContentNode() {
        try {
            return content == null || content.isEmpty() ? null : Node.parse(content);
        } catch (Exception e) {
            return null;
        }
    }

    /** The message as it goes on the wire. */
    public String toText() {
        // Example: first line "HTTP/1.1 200 OK" and one header EXT with value "" give "HTTP/1.1
        // 200 OK\r\nEXT: \r\n\r\n", followed by the content.
        StringBuilder text = new StringBuilder(firstLine).append("\r\n");
        for (Map.Entry<String, String> header : headers.entrySet()) {
            text.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        return text.append("\r\n").append(content).toString();
    }
}
