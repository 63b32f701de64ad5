/*
 * Builds a response that carries an empty EXT header, either from scratch or from an existing
 * HttpResponse.
 */
package app.upnp.message;

import app.upnp.http.HttpResponse;

public class ExtSearchRequest extends BaseResponse {
    public ExtSearchRequest() {
        setHeader("EXT", "");
    }

    public ExtSearchRequest(HttpResponse response) {
        super(response);
        setHeader("EXT", "");
    }
}
