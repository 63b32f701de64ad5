/*
 * Player contract for cast receivers: check them, connect to them and list them. It drives
 * playback with start, pause, resume, stop, seek and volume, shows or hides ads, and issues
 * numbered commands. It has setters for connection, progress, status, error and ad callbacks.
 */
package zenleren.callback;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.AdInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public interface ZenlerenPlayer {
    boolean canConnect(LelinkServiceInfo service);

    void setServiceCallback(ServiceCallback callback);

    void connect(LelinkServiceInfo zenlerenServiceInfo);

    /** Volume up one step. */
    void addVolume();

    void setProgressCallback(PlayerEventCallback callback);

    void start();

    void resume();

    /** Volume down one step. */
    void subVolume();

    void stop();

    void seekTo(int position);

    void setVolume(int volume);

    void pause();

    void setStatusCallback(StatusTag statusTag);

    void setErrorCallback(ResultHandler handler);

    /** Disconnects that receiver: stops its playback and drops it from the pool; true when it was connected. */
    boolean disconnect(LelinkServiceInfo service);

    List<LelinkServiceInfo> getServices();

    void setAdCallback(AdCallback callback);

    void showAd(AdInfo adInfo, int debug, int key);

    boolean isSupported(LelinkServiceInfo service);

    void hideAd(AdInfo adInfo, int key);

    void setPlayerInfo(LelinkPlayerInfo playerInfo);

    /**
     * Three ways to issue a numbered command with variable extras; only trySendCommand reports an
     * outcome, as a boolean.
     */
    void sendCommand(int type, Object... extras);
    void postCommand(int type, Object... extras);

    boolean trySendCommand(int type, Object... extras);
}
