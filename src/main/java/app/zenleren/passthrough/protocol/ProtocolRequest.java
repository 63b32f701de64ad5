/*
 * Builds the keep-alive HTTP request as bytes from a fixed session id and a payload that may
 * change between sends.
 */
package app.zenleren.passthrough.protocol;

import java.nio.charset.StandardCharsets;

/**
 * The keep-alive request of a passthrough session, sent by ProtocolClient.SendThread on the
 * session's own connection: POST /passth-keepalive with the session id and the optional payload
 * as its body. The receiver answers 200 while it keeps the session.
 */
public class ProtocolRequest {
    public final String sessionId;
    /** Optional body text; null sends an empty body. */
    public String payload;

    public ProtocolRequest(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The whole request (head and body) as bytes. */
    public byte[] toBytes() {
        // A null payload gives an empty body and Content-Length: 0; the length counts UTF-8 bytes,
        // so "é" gives 2.
        byte[] body = payload == null ? new byte[0] : payload.getBytes(StandardCharsets.UTF_8);
        // The head already ends with the blank line, so head and body are simply joined below.
        String head = "POST /passth-keepalive HTTP/1.1\r\n"
                + "ZenleRen-Session-ID: " + sessionId + "\r\n"
                + "ZenleRen-Platform: Android\r\n"
                + "Content-Length: " + body.length + "\r\n\r\n";
        byte[] headBytes = head.getBytes(StandardCharsets.UTF_8);
        byte[] all = new byte[headBytes.length + body.length];
        System.arraycopy(headBytes, 0, all, 0, headBytes.length);
        System.arraycopy(body, 0, all, headBytes.length, body.length);
        return all;
    }
}
