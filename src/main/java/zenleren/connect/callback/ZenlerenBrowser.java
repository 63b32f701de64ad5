package zenleren.connect.callback;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import app.log.upload.ZenlerenLog;
import app.upnp.core.ControlPoint;
import app.upnp.core.Device;
import app.upnp.core.DeviceRegistry;
import app.upnp.net.Packet;
import app.upnp.xml.Node;
import zenleren.browse.ServiceFoundListener;

/**
 * Browses the LAN for receivers: DLNA media renderers by SSDP M-SEARCH (through the UPnP control
 * point, on the cast_bind_address setting), each reported once to the listener as a receiver with
 * a link-type-3 browse info.
 */
public class ZenlerenBrowser {
    public static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";
    /** How a receiver found by browsing is created. */
    public static final int CREATE_BROWSE = 1;

    public ServiceFoundListener listener;
    private final Set<String> found = new HashSet<>();
    private volatile Thread thread;

    public ZenlerenBrowser(ServiceFoundListener listener) {
        this.listener = listener;
    }

    /** Searches every few seconds until stopped; receivers found earlier are not reported again. */
    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new Thread(() -> {
            ControlPoint controlPoint = new ControlPoint("ZenlerenBrowser");
            while (thread == Thread.currentThread()) {
                for (Packet packet : controlPoint.search(MEDIA_RENDERER, 2)) {
                    onSearchResponse(packet);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "ZenlerenBrowser");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        thread = null;
        found.clear();
    }

    public boolean isBrowsing() {
        return thread != null;
    }

    private void onSearchResponse(Packet packet) {
        String location = packet.getHeader("LOCATION");
        String usn = packet.getHeader("USN");
        String uid = usn != null ? usn.split("::")[0] : location;
        synchronized (this) {
            if (thread == null || !found.add(uid)) {
                return;
            }
        }
        try {
            URL url = new URL(location);
            Node root = DeviceRegistry.getInstance().fetchDevice(url);
            Node deviceNode = root != null ? root.getNode("device") : null;
            if (deviceNode == null) {
                throw new IllegalStateException("no device description at " + location);
            }
            Device device = new Device(root, deviceNode);
            BrowserInfo browserInfo = new BrowserInfo(3, CREATE_BROWSE);
            browserInfo.a = uid;
            browserInfo.b = device.getFriendlyName();
            browserInfo.c = packet.origin != null ? packet.origin : url.getHost();
            browserInfo.f = url.getPort() > 0 ? url.getPort() : 80;
            browserInfo.i.put("dlna_location", location);
            browserInfo.i.put("ssdp_packet_data", packet.text);
            browserInfo.i.put("manufacturer", device.getManufacturer());
            notifyResult(this, 1, new LelinkServiceInfo(CREATE_BROWSE, browserInfo));
        } catch (Exception e) {
            ZenlerenLog.error("ZenlerenBrowser", e);
            synchronized (this) {
                found.remove(uid);
            }
        }
    }

    /** Reports one receiver found by browse type 1 (LAN). */
    public static void notifyResult(ZenlerenBrowser browser, int type, LelinkServiceInfo info) {
        ZenlerenLog.info("ZenlerenBrowser", "found " + info + " by browse type " + type);
        if (browser.listener != null) {
            browser.listener.onServicesFound(info);
        }
    }

    /** A receiver's browse info could not be completed; it is not reported. */
    public static void notifyError(ZenlerenBrowser browser, LelinkServiceInfo info) {
        ZenlerenLog.warn("ZenlerenBrowser", "browse info failed for " + info);
    }
}
