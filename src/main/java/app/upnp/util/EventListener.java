/*
 * Callback contract for receiving UPnP events one at a time.
 */
package app.upnp.util;

import app.upnp.event.UpnpEvent;

public interface EventListener {
    void onEvent(UpnpEvent event);
}
