/*
 * Builds a search message either with a User-Agent holding the given version or from a received
 * Packet and its origin, and reads its first content child.
 */
package app.upnp.message;

import java.util.Locale;

import app.upnp.net.Packet;
import app.upnp.xml.Node;

public class SearchRequest extends BaseMessage {
    public SearchRequest(String version) {
        setHeader("User-Agent", String.format(Locale.getDefault(), "UPnP/1.0 LEBODLNA/%s/1.0", version));
    }

    /**
     * Gives null when there is no content node or it has no children, otherwise child 0.
     */
    public Node getFirstResult() {
        Node contentNode = getContentNode();
        if (contentNode == null || !contentNode.hasNodes()) {
            return null;
        }
        return contentNode.getNode(0);
    }

    public SearchRequest(Packet packet) {
        set(packet);
        origin = packet.origin;
    }
}
