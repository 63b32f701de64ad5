/*
 * Declares a UPnP message type that takes all its behavior from HttpRequest.
 */
package app.upnp.message;

import app.upnp.http.HttpRequest;

public class BaseMessage extends HttpRequest {
}
