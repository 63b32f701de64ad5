/*
 * Runs two searches for the same listener. A daemon thread repeats SSDP searches, and another
 * daemon thread joins mDNS once per start. The thread field is the run token: loops and late
 * answers check it, and stop() clears it. The found set removes duplicates across both searches
 * until stop() empties it. mDNS receivers that announce a remote port are completed by an HTTP
 * request before they are reported, and the rest are reported at once.
 */
package zenleren.connect.callback;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import java.net.InetAddress;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

import app.log.upload.ZenlerenLog;
import app.upnp.core.ControlPoint;
import app.upnp.core.Device;
import app.upnp.core.DeviceRegistry;
import app.upnp.net.Packet;
import app.upnp.xml.Node;
import net.jalvovia.HttpClient;
import net.jalvovia.HttpParameter;
import zenleren.browse.ServiceFoundListener;

/**
 * Browses the LAN for receivers, on the cast_bind_address setting: DLNA media renderers by SSDP
 * M-SEARCH (through the UPnP control point), each reported once to the listener as a receiver with
 * a link-type-3 browse info; and the SDK's own receivers by mDNS (service type SERVICE_TYPE),
 * whose TXT record gives the receiver's uid (u), type (pt) and remote port: its DnsTxtInfo, asked
 * on that port, completes the receiver (TxtInfoResponseHandler). One without a remote port is
 * reported as its TXT record tells it.
 */
public class ZenlerenBrowser {
    public static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";
    /** How a receiver found by browsing is created. */
    public static final int CREATE_BROWSE = 1;
    /** The mDNS service type the SDK's own receivers announce. */
    public static final String SERVICE_TYPE = "_zenleren._tcp.local.";

    public ServiceFoundListener listener;
    /**
     * Holds SSDP uids as they are, and mDNS uids prefixed with "mdns:", so the same uid found both
     * ways counts once for each search.
     */
    private final Set<String> found = new HashSet<>();
    /**
     * Volatile because the search loop reads it on its own thread to learn whether it has been
     * stopped or replaced.
     */
    private volatile Thread thread;
    private JmDNS mdns;

    public ZenlerenBrowser(ServiceFoundListener listener) {
        this.listener = listener;
    }

    /** Searches every few seconds until stopped; receivers found earlier are not reported again. */
    public synchronized void start() {
        // A second start() while running does nothing, so only one search loop runs at a time.
        if (thread != null) {
            return;
        }
        thread = new Thread(() -> {
            ControlPoint controlPoint = new ControlPoint("ZenlerenBrowser");
            // The loop ends after its current search and pause once stop() clears the field, or
            // once a later start() replaces it with another thread.
            while (thread == Thread.currentThread()) {
                for (Packet packet : controlPoint.search(MEDIA_RENDERER, 2)) {
                    onSearchResponse(packet);
                }
                try {
                    // A 500 ms pause follows each search, however long the search itself took.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "ZenlerenBrowser");
        thread.setDaemon(true);
        thread.start();
        // The mDNS thread is given the search thread as its token, so it can tell whether this
        // start is still the current one once the slow create has returned.
        final Thread owner = thread;
        Thread mdnsThread = new Thread(() -> startMdns(owner), "ZenlerenBrowserMdns");
        mdnsThread.setDaemon(true);
        mdnsThread.start();
    }

    public synchronized void stop() {
        thread = null;
        // Clearing found lets the next start() report the same receivers again.
        found.clear();
        // The instance is taken and the field cleared under the lock, so startMdns and a later
        // stop() never close it twice.
        final JmDNS current = mdns;
        mdns = null;
        if (current != null) {
            // Closing says goodbye on the network, which takes a while: off the caller's thread.
            Thread closer = new Thread(() -> {
                try {
                    current.close();
                } catch (Exception e) {
                    ZenlerenLog.warn("ZenlerenBrowser", e);
                }
            }, "ZenlerenBrowserMdnsClose");
            closer.setDaemon(true);
            closer.start();
        }
    }

    /** Joins mDNS on the bind address and listens for the SDK's receivers, for this round only. */
    private void startMdns(Thread owner) {
        JmDNS jmdns;
        try {
            jmdns = JmDNS.create(InetAddress.getByName(ControlPoint.bindAddress()), "ZenlerenBrowser");
        } catch (Exception e) {
            ZenlerenLog.error("ZenlerenBrowser", e);
            return;
        }
        synchronized (this) {
            // A stop() or restart during JmDNS.create leaves this instance unowned, so it is
            // closed here instead of being stored.
            if (thread != owner) {
                closeQuietly(jmdns);
                return;
            }
            mdns = jmdns;
        }
        jmdns.addServiceListener(SERVICE_TYPE, new ServiceListener() {
            @Override
            public void serviceAdded(ServiceEvent event) {
                // A newly seen service is only named; its addresses and TXT record arrive later
                // through serviceResolved, within the 1000 ms request.
                event.getDNS().requestServiceInfo(event.getType(), event.getName(), 1000);
            }

            @Override
            public void serviceRemoved(ServiceEvent event) {
            }

            @Override
            public void serviceResolved(ServiceEvent event) {
                onServiceResolved(event.getInfo());
            }
        });
    }

    private static void closeQuietly(JmDNS jmdns) {
        try {
            jmdns.close();
        } catch (Exception e) {
            ZenlerenLog.warn("ZenlerenBrowser", e);
        }
    }

    private void onServiceResolved(ServiceInfo service) {
        String[] addresses = service.getHostAddresses();
        String uid = service.getPropertyString("u");
        // A first answer may come before the TXT record: it is taken up with the full one.
        if (addresses == null || addresses.length == 0 || uid == null) {
            return;
        }
        synchronized (this) {
            // Answers that arrive after stop() are dropped. Only the first full answer for a uid
            // gets through.
            if (thread == null || !found.add("mdns:" + uid)) {
                return;
            }
        }
        // Link type 1 marks an mDNS receiver, as opposed to the type 3 used for DLNA renderers
        // below.
        BrowserInfo browserInfo = new BrowserInfo(1, CREATE_BROWSE);
        browserInfo.a = uid;
        browserInfo.b = service.getName();
        browserInfo.c = addresses[0];
        browserInfo.f = service.getPort();
        Enumeration<String> names = service.getPropertyNames();
        while (names.hasMoreElements()) {
            String key = names.nextElement();
            // Every TXT entry is copied into the browse info, so "remote" and "pt" can be read
            // from it below.
            browserInfo.i.put(key, service.getPropertyString(key));
        }
        LelinkServiceInfo info = new LelinkServiceInfo(CREATE_BROWSE, browserInfo);
        String remote = browserInfo.i.get("remote");
        if (remote == null || remote.isEmpty()) {
            notifyResult(this, 1, info);
            return;
        }
        String url = "http://" + browserInfo.c + ":" + remote + "/www.vendor.example/tv/app/DnsTxtInfo";
        // The uid is already in found, so the receiver is asked for its DnsTxtInfo once per round
        // whatever the answer is. The handler gets the service port as a string and the receiver's
        // "pt" entry.
        HttpClient.getInstance().enqueue(new HttpParameter(url, null, 1),
                new TxtInfoResponseHandler(this, info, String.valueOf(browserInfo.f), browserInfo.i.get("pt")));
    }

    public boolean isBrowsing() {
        return thread != null;
    }

    private void onSearchResponse(Packet packet) {
        String location = packet.getHeader("LOCATION");
        String usn = packet.getHeader("USN");
        // The USN's part before "::" is the device's uid:
        // "uuid:abc::urn:schemas-upnp-org:device:MediaRenderer:1" gives "uuid:abc". Without a USN
        // the LOCATION is the key.
        String uid = usn != null ? usn.split("::")[0] : location;
        synchronized (this) {
            // The uid is claimed before the slow description fetch, so answers to later searches
            // do not fetch it a second time.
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
            // The address the SSDP answer came from is preferred, and the host of the description
            // URL is used only without it.
            browserInfo.c = packet.origin != null ? packet.origin : url.getHost();
            // A LOCATION without a port means port 80, the http default.
            browserInfo.f = url.getPort() > 0 ? url.getPort() : 80;
            browserInfo.i.put("dlna_location", location);
            browserInfo.i.put("ssdp_packet_data", packet.text);
            browserInfo.i.put("manufacturer", device.getManufacturer());
            notifyResult(this, 1, new LelinkServiceInfo(CREATE_BROWSE, browserInfo));
        } catch (Exception e) {
            ZenlerenLog.error("ZenlerenBrowser", e);
            synchronized (this) {
                // After a failure the claim is released, so the next search round tries this
                // device again.
                found.remove(uid);
            }
        }
    }

    /** Reports one receiver found by browse type 1 (LAN). */
    public static void notifyResult(ZenlerenBrowser browser, int type, LelinkServiceInfo info) {
        ZenlerenLog.info("ZenlerenBrowser", "found " + info + " by browse type " + type);
        // The listener is read at call time, and the type is only logged.
        if (browser.listener != null) {
            browser.listener.onServicesFound(info);
        }
    }

    /** A receiver's browse info could not be completed; it is not reported. */
    public static void notifyError(ZenlerenBrowser browser, LelinkServiceInfo info) {
        ZenlerenLog.warn("ZenlerenBrowser", "browse info failed for " + info);
    }
}
