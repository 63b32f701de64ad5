/*
 * Network helper for the play screen, built on BasePresenter. It loads video detail and adds
 * videos to the collection asynchronously, with replies delivered on the main thread. It also
 * builds the blocking play request that PlayUrlLoader runs through ApiRequestFunction, using
 * getLocalIp for the device address.
 */
package app.video.play;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import app.base.BasePresenter;
import app.data.history.VodHistoryItem;
import app.net.ApiClient;
import app.net.callback.ResponseObserver;
import app.net.callback.Result;
import app.util.AppHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestHelper extends BasePresenter {

    /**
     * Returns the first non-loopback address of the wanted family from interfaces that are up and
     * not loopback. It returns an empty string when none exists or the enumeration throws
     * SocketException. Each address is pushed to the front of the list, so the search runs in
     * reverse enumeration order: adding a1, a2 and then b1 gives the order b1, a2, a1.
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
                        iaList.addFirst(ias.nextElement());
                    }
                }
            }
            for (InetAddress ia : iaList) {
                if (!ia.isLoopbackAddress()) {
                    String ip = ia.getHostAddress();
                    // A colon marks an IPv6 literal; IPv4 dotted text never contains one.
                    boolean isIpv6 = ip.indexOf(':') >= 0;
                    if (isIpv4) {
                        if (!isIpv6) {
                            ipAddress = ip;
                            break;
                        }
                    } else {
                        if (isIpv6) {
                            int index = ip.indexOf('%');
                            // The zone suffix after '%' is cut and the hex digits are upper-cased,
                            // so "fe80::1a2b%wlan0" becomes "FE80::1A2B".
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
     * Loads one video with its sources and episodes; the observer gets it on the main thread.
     */
    public void loadVodDetail(int vodId, ResponseObserver<Result<VodHistoryItem>> observer) {
        ApiClient.get().vodDetail(vodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Adds the video to the signed-in user's collection; the observer gets the reply on the main
     * thread.
     */
    public void addCollection(int vodId, ResponseObserver<Result<Object>> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("vodId", vodId);
        ApiClient.get().addCollection(AppHelper.commonParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Posts a play request built from the given fields (timestamp goes under "key") and returns
     * the server's reply: "_url" is the playable URL, the other keys are headers for the player.
     * Blocks: call it off the main thread.
     */
    public final HashMap<String, String> buildPlayRequest(String timestamp, String ip, String url, String encryptType, long vodId, String act) {
        Map<String, String> map = new HashMap<>();
        map.put("ip", ip);
        map.put("key", timestamp);
        map.put("url", url);
        map.put("playerEncryptType", encryptType);
        map.put("vodId", String.valueOf(vodId));
        map.put("act", act);
        MediaType mediaType = null;
        try {
            mediaType = MediaType.get("application/json; charset=utf-8");
        } catch (IllegalArgumentException e) {}

        // Gson writes the map as one flat JSON object of string fields. HashMap gives the keys no
        // fixed order.
        RequestBody body = RequestBody.create(mediaType, new com.google.gson.Gson().toJson(map));
        // blockingFirst waits for the first reply and rethrows a failure as an unchecked
        // exception. Inside an Rx map step, that exception becomes the stream's error.
        return ApiClient.get().playUrl(body).blockingFirst();
    }

}
