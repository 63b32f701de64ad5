/*
 * Bundles a request URL, alternative URLs, headers and an HttpMethod callback. The constructor
 * stores each reference as it was passed in.
 */
package net.jalvovia;

import java.util.Map;

public class RequestTask {

    public String url;

    public String[] backupUrls;

    public HttpMethod callback;

    public Map<String, String> headers;

    public RequestTask(String url, String[] burls, Map<String, String> headers, HttpMethod callback) {
        this.backupUrls = burls;
        this.url = url;
        this.headers = headers;
        this.callback = callback;
    }
}
