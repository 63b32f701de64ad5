/*
 * Declares a service type that adds nothing to the NodeData it extends.
 */
package app.upnp.util;

import app.upnp.data.NodeData;

public class ServiceBase extends NodeData {
}
