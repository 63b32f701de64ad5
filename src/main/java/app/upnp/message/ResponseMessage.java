/*
 * Builds a message from a received Packet through set() and keeps the packet's origin.
 */
package app.upnp.message;

import app.upnp.net.Packet;

public class ResponseMessage extends BaseMessage {
    public ResponseMessage(Packet packet) {
        set(packet);
        origin = packet.origin;
    }
}
