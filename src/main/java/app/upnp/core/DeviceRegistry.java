/*
 * A lazily created shared instance fetches an XML document over HTTP and parses it into a Node
 * tree, recording the source url on the top node. Device.getLocation and Service URLs are later
 * resolved against that url.
 */
package app.upnp.core;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.log.upload.ZenlerenLog;
import app.upnp.xml.Node;

/**
 * Fetches UPnP XML documents (device descriptions, SCPDs).
 */
public class DeviceRegistry {
    private static DeviceRegistry instance;

    public static synchronized DeviceRegistry getInstance() {
        if (instance == null) {
            instance = new DeviceRegistry();
        }
        return instance;
    }

    /** The document's top element, its url set to where it came from; null on failure. */
    public Node fetchDevice(URL url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            // Any status other than 200 gives null.
            if (connection.getResponseCode() != 200) {
                return null;
            }
            // The whole body is read before parsing, and the 5 s connect and 10 s read timeouts
            // bound the wait.
            Node root = Node.parse(new ByteArrayInputStream(Action.readAll(connection.getInputStream())));
            root.url = url.toString();
            return root;
        } catch (Exception e) {
            ZenlerenLog.error("DeviceRegistry", e);
            return null;
        }
    }
}
