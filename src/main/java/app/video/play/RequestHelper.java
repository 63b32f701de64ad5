package app.video.play;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import app.base.BasePresenter;
import app.data.history.HistoryEntry;
import k.b0;
import k.g0;

public class RequestHelper extends BasePresenter {

    /**
     * Returns the first non-loopback address of the chosen family from interfaces that are up, or
     * "" when none exists or enumeration fails.
     */
    public static String getLocalIp(boolean isIpv4) {
        String ipAddress = "";
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            LinkedList<InetAddress> iaList = new LinkedList<>();
            while (enumeration.hasMoreElements()) {
                NetworkInterface nif = enumeration.nextElement();
                if (nif.isUp() && !nif.isLoopback()) {
                    Enumeration<InetAddress> ias = nif.getInetAddresses();
                    while (ias.hasMoreElements()) {
                        // addFirst reverses enumeration order, so the last address found is tried
                        // first.
                        iaList.addFirst(ias.nextElement());
                    }
                }
            }
            for (InetAddress ia : iaList) {
                if (!ia.isLoopbackAddress()) {
                    String ip = ia.getHostAddress();
                    boolean isIpv6 = ip.indexOf(':') >= 0;
                    if (isIpv4) {
                        if (!isIpv6) {
                            ipAddress = ip;
                            break;
                        }
                    } else {
                        if (isIpv6) {
                            int index = ip.indexOf('%');
                            // IPv6 loses its zone suffix and is uppercased, e.g. "fe80::1%wlan0"
                            // becomes "FE80::1".
                            ipAddress = index < 0 ? ip.toUpperCase() : ip.substring(0, index).toUpperCase();
                            break;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ipAddress;
    }

    /**
     * Builds the JSON body of a play request from the given fields; timestamp goes under "key".
     */
    public final HistoryEntry buildPlayRequest(String timestamp, String ip, String url, String encryptType, long vodId, String act) {
        Map<String, String> map = new HashMap<>();
        map.put("ip", ip);
        map.put("key", timestamp);
        map.put("url", url);
        map.put("playerEncryptType", encryptType);
        map.put("vodId", String.valueOf(vodId));
        map.put("act", act);
        b0.a_2 companion = b0.c;
        b0 mediaType = null;
        try {
            // A parse failure leaves mediaType null, and the body is built without a content type.
            mediaType = companion.a("application/json; charset=utf-8");
        } catch (IllegalArgumentException e) {}

        g0.c(mediaType, new d.k.c.k_2().j(map));
        throw null;
    }

}
