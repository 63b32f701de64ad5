/*
 * Holds the cast device the app is connected to and turns the cast SDK's connection callbacks into
 * main-thread work. DeviceItemClickListener registers connectListener and mediaListener on the
 * shared player before it connects. onConnect then posts a ConnectSuccessRunnable, which stores
 * the device. onDisconnect clears the stored device when the lost one matches it, then posts a
 * disconnect runnable or a failure runnable depending on the code. The callback reads the static
 * instance field directly, so getInstance must already have created it.
 */
package app.airplay;

import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import app.log.AppLogger;
import zenleren.callback.PlayerEventCallback;
import zenleren.callback.PlayerHolder;
import zenleren.callback.ServiceCallback;

import java.util.Objects;

public class AirPlayManager {
    public static AirPlayManager instance;
    public LelinkServiceInfo serviceInfo;

    public static AirPlayManager getInstance() {
        synchronized (AirPlayManager.class) {
            if (instance == null) {
                synchronized (AirPlayManager.class) {
                    instance = new AirPlayManager();
                }
            }
        }
        return instance;
    }

    public ServiceCallback connectListener = new ServiceCallback() {

        @Override
        public void onDisconnect(LelinkServiceInfo info, int code, int extra) {
            AppLogger.log("断开连接 i:" + code + ",i1:" + extra);
            // The static field is read rather than calling getInstance, so with no instance yet
            // nothing is disconnected, though the toast and event below still go out.
            AirPlayManager airPlayManager = AirPlayManager.instance;
            // Only a loss of the stored device disconnects and clears it; losses of other devices
            // just fall through to the posting below.
            if (airPlayManager != null && Objects.equals(info, airPlayManager.serviceInfo)) {
                airPlayManager.disconnect();
            }
            // Code 212000 posts the shared DisconnectRunnable, and 212010 posts a failure toast
            // whose text is picked by extra. Any other code is only logged.
            if (code == 212000) {//断开连接
                runOnMainThread(DisconnectRunnable.INSTANCE);
            } else if (code == 212010) {
                String string;
                if (extra == 212011) {
                    string = info.getName() + "连接失败";
                } else if (extra == 212012) {
                    string = info.getName() + "等待确认";
                } else if (extra == 212013) {
                    string = info.getName() + "连接拒绝";
                } else if (extra == 212014) {
                    string = info.getName() + "连接超时";
                } else if (extra == 212015) {
                    string = info.getName() + "连接黑名单";
                } else {
                    // An unmatched extra leaves the text null, and it is still passed to
                    // ConnectFailRunnable.
                    string = null;
                }
                runOnMainThread(new ConnectFailRunnable(string));
            }
        }

        @Override
        public void onConnect(LelinkServiceInfo info, int code) {
            AppLogger.log("连接成功.i:" + code);
            // The device is stored inside the runnable on the main thread, so serviceInfo keeps
            // its earlier value until that post runs.
            runOnMainThread(new ConnectSuccessRunnable(AirPlayManager.this,info));
        }

    };

    public PlayerEventCallback mediaListener = new PlayerEventCallback() {
        @Override
        public void onPrepared() {

        }

        @Override
        public void onReady() {

        }

        @Override
        public void onBufferUpdate(int what, int extra) {

        }

        @Override
        public void onProgress(long currentTime, long totalTime) {

        }

        @Override
        public void onFailure(int what, String message) {

        }

        @Override
        public void onSizeChanged(int what, int extra) {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * Makes a new Handler on the main looper for each call; post queues the runnable, so it runs
     * later even when called from the main thread.
     */
    public void runOnMainThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * Asks the shared player to drop the stored device, then clears it so later callbacks no
     * longer match it.
     */
    public void disconnect() {
        AppLogger.log("断开连接");
        PlayerHolder.getInstance().player.disconnect(serviceInfo);
        serviceInfo = null;
    }

}
