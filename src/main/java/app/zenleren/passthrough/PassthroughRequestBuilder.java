/*
 * Adds setters to HeaderBuilder that each append one "Name: value\r\n" line to the inherited
 * headers string and return this, so calls chain and lines come out in call order.
 * setPlistContentType and setAppUserAgent return this builder type, which keeps a chain going. The
 * overridden setContentType and setUserAgent return HeaderBuilder, so a chain cannot reach these
 * setters after them. finish adds only the platform line.
 */
package app.zenleren.passthrough;

public class PassthroughRequestBuilder extends HeaderBuilder {
    public PassthroughRequestBuilder setSessionId(String sessionId) {
        headers = headers + "ZenleRen-Session-ID: " + sessionId + "\r\n";
        return this;
    }

    public PassthroughRequestBuilder setClientId(String clientId) {
        headers = headers + "ZenleRen-Client-ID: " + clientId + "\r\n";
        return this;
    }

    @Override
    public HeaderBuilder setContentType(String type) {
        super.setContentType(type);
        return this;
    }

    @Override
    public HeaderBuilder setUserAgent(String agent) {
        super.setUserAgent(agent);
        return this;
    }

    @Override
    public HeaderBuilder finish() {
        addPlatform();

        return this;
    }

    public PassthroughRequestBuilder setPlistContentType(String type) {
        super.setContentType(type);
        return this;
    }

    public PassthroughRequestBuilder setPurpose(String purpose) {
        headers = headers + "ZenleRen-Purpose: " + purpose + "\r\n";
        return this;
    }

    public PassthroughRequestBuilder setAppUserAgent(String agent) {
        super.setUserAgent(agent);
        return this;
    }

    public PassthroughRequestBuilder addPlatform() {
        headers = headers + "ZenleRen-Platform: Android\r\n";
        return this;
    }

    /**
     * For example, setCseq("3") appends "CSeq: 3\r\n".
     */
    public PassthroughRequestBuilder setCseq(String len) {
        headers = headers + "CSeq: " + len + "\r\n";
        return this;
    }

    public PassthroughRequestBuilder setClientUid(String len) {
        headers = headers + "ZenleRen-Client-UID:  " + len + "\r\n";
        return this;
    }
}
