/*
 * Adds no fields; its constructors only pass through to HttpResponse, giving either the 200
 * default or a copy of a given response.
 */
package app.upnp.message;

import app.upnp.http.HttpResponse;

/**
 * The common type of the SSDP response messages.
 */
public class BaseResponse extends HttpResponse {
    public BaseResponse() {
    }

    public BaseResponse(HttpResponse response) {
        super(response);
    }
}
