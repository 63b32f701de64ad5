/*
 * Callback for a player host. It is told of play start, end and stop, and of position, volume,
 * mute and state changes. It also hears of devices found or removed and of mirroring start, is
 * asked whether it is playing, and is handed progress and status listeners.
 */
package zenleren.callback;

import android.content.Intent;

import com.hpplay.sdk.source.bean.MirrorInfoBean;

import java.util.ArrayList;

public interface PlayerCallback {
    void onStop();

    boolean isPlaying();

    void onPositionChanged(int currentTime);

    void onDevicesRemoved(ArrayList<com.hpplay.sdk.source.browse.info.BrowserInfo> services);

    void onPlayEnd();

    void onMirrorStart(Intent intent, ArrayList<com.hpplay.sdk.source.browse.info.BrowserInfo> connection, MirrorInfoBean info);

    void onDevicesFound(ArrayList<com.hpplay.sdk.source.browse.info.BrowserInfo> services);

    void onVolumeChanged(int value);

    void onMuteChanged(boolean value);

    void onPlayStart();

    void onPlayStateChanged(int state);

    void setProgressListener(PlayerEventCallback callback);

    void setStatusListener(StatusTag statusTag);
}
