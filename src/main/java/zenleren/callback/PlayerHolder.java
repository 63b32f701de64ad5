package zenleren.callback;

import android.content.Context;

import app.player.control.DelegatingPlayer;
import app.upnp.util.DeviceUtils2;
import app.zenleren.service.ServiceConfig;
import zenleren.browse.ServiceFoundListener;
import zenleren.browse.ServiceManager;

/**
 * Lazily created process-wide holder of the SDK the app uses: its player (connect, cast, control)
 * and its service manager (browse, options), both made once by init at the app's start.
 */
public class PlayerHolder {
    public static PlayerHolder instance;
    /** The SDK's player: a DelegatingPlayer over the cast facade. */
    public ZenlerenPlayer player;
    /** The SDK's service manager, loaded by DeviceUtils2.createServiceManager. */
    public ServiceManager serviceManager;

    public static PlayerHolder getInstance() {
        // Locking the class makes concurrent first calls share a single instance.
        synchronized (PlayerHolder.class) {
            if (instance == null) {
                instance = new PlayerHolder();
            }
            return instance;
        }
    }

    /** Creates the SDK once; later calls keep what was made. */
    public synchronized void init(Context context) {
        if (serviceManager == null) {
            serviceManager = DeviceUtils2.createServiceManager(context);
            initSdk(context);
        }
        if (player == null) {
            player = new DelegatingPlayer(context);
        }
    }

    /** Browses for receivers afresh, each found one told to the listener. */
    public void startBrowse(ServiceFoundListener listener) {
        synchronized (ServiceConfig.class) {
            ServiceConfig.Holder.instance.store = listener;
        }
        if (serviceManager != null) {
            serviceManager.setMode(0);
            serviceManager.setMode(1);
        }
    }

    public void stopBrowse() {
        if (serviceManager != null) {
            serviceManager.setMode(0);
        }
    }

    // initSdk(context): the SDK's init with the app key, secret and port settings
    public void initSdk(Context context) {
        if (serviceManager != null) {
            serviceManager.setProgressListener(new zenleren.control.ConnectionInfo(new zenleren.control.ConnectionInfo.Builder(
                    context.getString(com.sample.xbvideo.R.string.cast_app_key),
                    context.getString(com.sample.xbvideo.R.string.cast_app_secret),
                    context.getString(com.sample.xbvideo.R.string.cast_app_port))));
        }
    }
}
