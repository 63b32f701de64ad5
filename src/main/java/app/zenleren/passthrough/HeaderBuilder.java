/*
 * Accumulates a request head as a plain string. Every setter goes through line, which appends
 * "Name: value\r\n" to headers and returns the builder for chaining. Nothing is checked or
 * deduplicated, so calling a setter twice writes the header twice, and line order is call order.
 * build returns headers plus the closing CRLF without changing headers, so a head can be built
 * again; subclasses extend finish to add lines that must come last.
 */
package app.zenleren.passthrough;

import java.nio.charset.StandardCharsets;

/**
 * Builds the head of one request to a receiver. The caller appends the request line to headers
 * first; each setter then appends one CRLF-terminated header line, in call order. build ends the
 * head with the empty line, after which the caller appends the body, if any.
 */
public class HeaderBuilder {
    /** The head text built so far: request line and header lines. */
    public String headers = "";
    /** Prefixes the caller completes and appends to headers itself. */
    public String upgrade = "Upgrade: ";
    public String purpose = "ZenleRen-Purpose: ";
    public String assetKey = "ZenleRen-Asset-Key: ";
    public String versionLine = "ZenleRen-SDK-Version: ";

    protected HeaderBuilder line(String name, String value) {
        headers = headers + name + ": " + value + "\r\n";
        return this;
    }

    public HeaderBuilder setContentType(String type) {
        return line("Content-Type", type);
    }

    public HeaderBuilder setUserAgent(String agent) {
        return line("User-Agent", agent);
    }

    /**
     * The length arrives as text; nothing here counts the body.
     */
    public HeaderBuilder setContentLength(String length) {
        return line("Content-Length", length);
    }

    public HeaderBuilder setConnection(String connection) {
        return line("Connection", connection);
    }

    /** No line when there is no authorization to send. */
    public HeaderBuilder setAuthorization(String authorization) {
        // Only null skips the line; an empty string still writes "Authorization: " with an empty
        // value.
        return authorization == null ? this : line("Authorization", authorization);
    }

    public HeaderBuilder setResourceId(String resourceId) {
        return line("ZenleRen-Resource-ID", resourceId);
    }

    public HeaderBuilder setDeviceName(String name) {
        return line("ZenleRen-Device-Name", name);
    }

    public HeaderBuilder setSessionId(String sessionId) {
        return line("ZenleRen-Session-ID", sessionId);
    }

    public HeaderBuilder setDeviceId(String deviceId) {
        return line("ZenleRen-Device-ID", deviceId);
    }

    public HeaderBuilder setAppVersion(String version) {
        return line("ZenleRen-App-Version", version);
    }

    public HeaderBuilder setScreenInfo(String screen) {
        return line("ZenleRen-Screen", screen);
    }

    public HeaderBuilder setPlatform(String platform) {
        return line("ZenleRen-Platform", platform);
    }

    public HeaderBuilder setUrlId(String urlId) {
        return line("ZenleRen-URL-ID", urlId);
    }

    public HeaderBuilder setVersion(String version) {
        return line("ZenleRen-Version", version);
    }

    public HeaderBuilder setAppId(String appId) {
        return line("ZenleRen-App-ID", appId);
    }

    public HeaderBuilder setFeatures(String features) {
        return line("ZenleRen-Features", features);
    }

    public HeaderBuilder setFlags(String flags) {
        return line("ZenleRen-Flags", flags);
    }

    public HeaderBuilder setMac(String mac) {
        return line("ZenleRen-MAC", mac);
    }

    public HeaderBuilder setMode(String mode) {
        return line("ZenleRen-Mode", mode);
    }

    public HeaderBuilder setUid(String uid) {
        return line("ZenleRen-UID", uid);
    }

    public HeaderBuilder setUserName(String name) {
        return line("ZenleRen-User-Name", name);
    }

    public HeaderBuilder setUserId(String userId) {
        return line("ZenleRen-User-ID", userId);
    }

    public HeaderBuilder setEncryptType(String type) {
        return line("ZenleRen-Encrypt-Type", type);
    }

    /** The lines every SDK request may carry besides its own. */
    public HeaderBuilder addStandardHeaders() {
        // Appends only an Accept line that allows any type.
        return line("Accept", "*/*");
    }

    /** Hook run by build(true) before the head is closed; subclasses add their last lines. */
    public HeaderBuilder finish() {
        return this;
    }

    /**
     * The head as text, closed by the empty line. With finish true the finish hook runs first.
     */
    public String build(boolean finish) {
        if (finish) {
            // A subclass hook that appends lines appends them again on each build(true) call.
            finish();
        }
        // headers itself is left unchanged; the blank line is added only to the returned text.
        return headers + "\r\n";
    }

    /** build(finish) as UTF-8 bytes. */
    public byte[] buildBytes(boolean finish) {
        // Encoded as UTF-8, so a non-ASCII value takes more bytes than characters.
        return build(finish).getBytes(StandardCharsets.UTF_8);
    }
}
