/*
 * Response form of HttpRequest: the default constructor presets a 200 status line, and the copy
 * constructor duplicates another response field by field.
 */
package app.upnp.http;

/**
 * An HTTP response of the UPnP stack: status line "HTTP/1.1 code reason".
 */
public class HttpResponse extends HttpRequest {
    public HttpResponse() {
        firstLine = "HTTP/1.1 200 OK";
    }

    public HttpResponse(HttpResponse other) {
        firstLine = other.firstLine;
        // Copies the entries into this object's own map, so later header changes on either
        // response do not affect the other.
        headers.putAll(other.headers);
        content = other.content;
        origin = other.origin;
    }
}
