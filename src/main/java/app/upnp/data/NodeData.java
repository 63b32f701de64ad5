/*
 * A holder for the SSDP packet attached to a description node.
 */
package app.upnp.data;

import app.upnp.net.Packet;

/**
 * Data kept with a description node: for a device, the SSDP packet it was found by.
 */
public class NodeData {
    public Packet packet;
}
