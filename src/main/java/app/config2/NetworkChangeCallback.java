/*
 * Keeps the static AriaConfig.isConnectNet flag in step with Android network callbacks and logs
 * each change. A network becoming available sets the flag to true, while a lost network triggers a
 * fresh check through the owning AriaConfig.
 */
package app.config2;

import android.net.ConnectivityManager;
import android.net.Network;

import app.crash.Logger;
import app.text.ActivityNavigator;

public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final AriaConfig owner;

    public NetworkChangeCallback(AriaConfig ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        AriaConfig.isConnectNet = true;
       Logger.debug("AriaConfig", "onAvailable, isConnectNet = true");
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        // Losing one network need not mean being offline, so the flag is taken from
        // owner.isNetworkConnected() instead of being set to false.
        AriaConfig.isConnectNet = owner.isNetworkConnected();
       Logger.debug("AriaConfig", ActivityNavigator.newBuilder("onLost, isConnectNet = ").append(AriaConfig.isConnectNet).toString());
    }
}
