/*
 * Declares a device type that adds nothing to the NodeData it extends.
 */
package app.upnp.message;

import app.upnp.data.NodeData;

public class Device extends NodeData {
}
