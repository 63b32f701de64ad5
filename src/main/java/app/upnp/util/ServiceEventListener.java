/*
 * Callback contract for receiving UPnP events aimed at a service.
 */
package app.upnp.util;

import app.upnp.event.UpnpEvent;

public interface ServiceEventListener {
    void onEvent(UpnpEvent event);
}
