/*
 * Wraps a fetched description document. root is the whole document, used for its URLBase and fetch
 * url, while documentRoot is the device element whose properties the getters read. getService
 * walks service lists depth-first and builds a Service whose URLs are resolved against
 * getLocation.
 */
package app.upnp.core;

import app.upnp.xml.Node;

/**
 * A UPnP device read from its description document.
 */
public class Device {
    /** The description's &lt;device&gt; element, whose children hold the device's properties. */
    public final Node documentRoot;
    public final Node root;
    private final app.upnp.message.Device ssdp = new app.upnp.message.Device();

    public Device(Node root, Node deviceNode) {
        this.root = root;
        this.documentRoot = deviceNode;
    }

    public String getFriendlyName() {
        return documentRoot.getValue("friendlyName");
    }

    public String getManufacturer() {
        return documentRoot.getValue("manufacturer");
    }

    public String getUdn() {
        return documentRoot.getValue("UDN");
    }

    /** The address the description came from (URLBase if it names one). */
    public String getLocation() {
        String base = root.getValue("URLBase");
        // An empty URLBase falls back to the url that was stored on the root when the document was
        // fetched.
        return base.isEmpty() ? root.url : base;
    }

    /** The data found with the device: the SSDP packet that announced it. */
    public app.upnp.message.Device getSsdp() {
        // The same instance is returned on every call.
        return ssdp;
    }

    /** The service of that type, in this device or an embedded one, or null. */
    public Service getService(String serviceType) {
        return findService(documentRoot, serviceType);
    }

    /**
     * The device's own services are checked before any embedded device, and a new Service is made
     * on every match.
     */
    private Service findService(Node device, String serviceType) {
        Node services = device.getNode("serviceList");
        if (services != null) {
            for (Node service : services.children) {
                if (serviceType.equals(service.getValue("serviceType"))) {
                    return new Service(service, getLocation());
                }
            }
        }
        Node devices = device.getNode("deviceList");
        if (devices != null) {
            for (Node embedded : devices.children) {
                Service service = findService(embedded, serviceType);
                if (service != null) {
                    return service;
                }
            }
        }
        return null;
    }
}
