/*
 * Presents one stable ZenlerenPlayer object to callers while the real work happens in the
 * delegate. Arguments pass through unchanged, and results come back as the delegate returns them.
 */
package app.player.control;

import android.content.Context;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.AdInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import zenleren.callback.AdCallback;
import zenleren.callback.ZenlerenPlayer;
import zenleren.callback.PlayerEventCallback;
import zenleren.callback.ResultHandler;
import zenleren.callback.ServiceCallback;
import zenleren.callback.StatusTag;

import java.util.List;

/**
 * Forwards every ZenlerenPlayer call to a ZenlerenCastPlayer made in the constructor. Each method
 * checks player for null because the field is public and may be set to null; while it is null,
 * void calls do nothing and queries return false or null.
 */
public class DelegatingPlayer implements ZenlerenPlayer {
    /**
     * Assigning another ZenlerenPlayer here redirects every later call to it.
     */
    public ZenlerenPlayer player;

    /**
     * Each wrapper starts with its own ZenlerenCastPlayer built from the given context.
     */
    public DelegatingPlayer(Context context) {
        player = new ZenlerenCastPlayer(context);
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void setProgressCallback(PlayerEventCallback PlayerEventCallback) {
        if (player != null) {
            player.setProgressCallback(PlayerEventCallback);
        }
    }

    @Override
    public void setStatusCallback(StatusTag StatusTag) {
        if (player != null) {
            player.setStatusCallback(StatusTag);
        }
    }

    @Override
    public void sendCommand(int i, Object... args) {
        if (player != null) {
            player.sendCommand(i, args);
        }
    }

    @Override
    public boolean trySendCommand(int i, Object... args) {
        if (player != null) {
            return player.trySendCommand(i, args);
        }
        return false;
    }

    @Override
    public void postCommand(int i, Object... args) {
        if (player != null) {
            player.postCommand(i, args);
        }
    }

    @Override
    public void subVolume() {
        if (player != null) {
            player.subVolume();
        }
    }

    @Override
    public void setErrorCallback(ResultHandler ResultHandle) {
        if (player != null) {
            player.setErrorCallback(ResultHandle);
        }
    }

    @Override
    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void showAd(AdInfo adInfo, int i, int j) {
        if (player != null) {
            player.showAd(adInfo, i, j);
        }
    }

    @Override
    public void setAdCallback(AdCallback AdCallback) {
        if (player != null) {
            player.setAdCallback(AdCallback);
        }
    }

    @Override
    public void hideAd(AdInfo adInfo, int i) {
        if (player != null) {
            player.hideAd(adInfo, i);
        }
    }

    @Override
    public void setServiceCallback(ServiceCallback ServiceCallback) {
        if (player != null) {
            player.setServiceCallback(ServiceCallback);
        }
    }

    @Override
    public List<LelinkServiceInfo> getServices() {
        if (player != null) {
            return player.getServices();
        }
        return null;

    }

    /**
     * The play info goes only to the current delegate, so a later swap of player does not carry it
     * over.
     */
    @Override
    public void setPlayerInfo(LelinkPlayerInfo zenlerenPlayerInfo) {
        if (player != null) {
            player.setPlayerInfo(zenlerenPlayerInfo);
        }
    }

    @Override
    public void seekTo(int i) {
        if (player != null) {
            player.seekTo(i);
        }
    }

    @Override
    public boolean disconnect(LelinkServiceInfo zenlerenServiceInfo) {
        if (player != null) {
            return player.disconnect(zenlerenServiceInfo);
        }
        return false;
    }

    @Override
    public void connect(LelinkServiceInfo zenlerenServiceInfo) {
        if (player != null) {
            player.connect(zenlerenServiceInfo);
        }
    }

    @Override
    public void setVolume(int i) {
        if (player != null) {
            player.setVolume(i);
        }
    }

    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }

    }

    @Override
    public boolean canConnect(LelinkServiceInfo zenlerenServiceInfo) {
        if (player != null) {
            return player.canConnect(zenlerenServiceInfo);
        }
        return false;
    }

    @Override
    public void addVolume() {
        if (player != null) {
            player.addVolume();
        }
    }

    @Override
    public boolean isSupported(LelinkServiceInfo zenlerenServiceInfo) {
        if (player != null) {
            return player.isSupported(zenlerenServiceInfo);
        }
        return false;
    }
}
