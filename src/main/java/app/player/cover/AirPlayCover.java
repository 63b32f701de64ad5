/*
 * Records the URL of the current item from player events and reacts to connection events from the
 * event bus. Its bus registration follows the cover's binding to the group, so events reach it
 * only while it is bound. enterAirPlay reads the local position, pauses local play through the
 * controller's REQUEST_PAUSE, and hands the URL and the position in seconds to the shared cast
 * player. exitAirPlay and the exit button only reset the flag and hide the cover.
 */
package app.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ad.xxx.medialib.R;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

import app.airplay.AirPlayManager;
import app.airplay.ConnectEvent;
import zenleren.callback.PlayerHolder;

/**
 * The cast cover: while a receiver is connected it lies over the video with the receiver's name,
 * a change-device button (the receivers' list) and an exit button (disconnect). On connecting it
 * sets the group value key_controller_in_air_play, pauses local playback and casts the item that
 * plays; on disconnecting, or a failed connect, it clears the value and hides.
 */
public class AirPlayCover extends BaseCover implements View.OnClickListener {
    /** Group value: true while the video is cast to a receiver. */
    public static final String KEY_IN_AIR_PLAY = "key_controller_in_air_play";
    /** Cast media type: video. */
    public static final int MEDIA_VIDEO = 102;

    public TextView tipView;
    /** The URL of the item that plays (resolved by the play-URL provider when there is one). */
    public String currentUrl;

    /**
     * Views are looked up in the constructor, which relies on the cover view existing once
     * super(context) returns.
     */
    public AirPlayCover(Context context) {
        super(context);
        tipView = findViewById(R.id.cover_air_tip);
        findViewById(R.id.cover_air_btn_change).setOnClickListener(this);
        findViewById(R.id.cover_air_btn_exit).setOnClickListener(this);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_air_play_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_HIGH;
    }

    @Override
    public void onReceiverBind() {
        // The bus subscription lasts exactly as long as the binding; unbinding unregisters, so a
        // cover that has been removed gets no connect events.
        RxBus.get().register(this);
    }

    @Override
    public void onReceiverUnBind() {
        RxBus.get().unregister(this);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // For online play the provider's success event carries the resolved source, which replaces
        // the URL recorded when the item was set.
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET
                || eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_SUCCESS) {
            DataSource source = bundle == null ? null : (DataSource) bundle.getSerializable(EventKey.SERIALIZABLE_DATA);
            if (source != null) {
                // Keeps the last URL seen; a missing source leaves it unchanged.
                currentUrl = source.getData();
            }
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    /** Connection status from the SDK: 10 connected, 11 disconnected, 12 connect failed. */
    @Subscribe(tags = {@Tag("zenleren_tag_connect")})
    public void onConnectEvent(ConnectEvent event) {
        // Every code other than 10 leaves cast mode, including a failed connect or any unknown
        // code.
        if (event.code == 10) {
            enterAirPlay(event.text);
        } else {
            exitAirPlay();
        }
    }

    public final void enterAirPlay(String deviceName) {
        // Set before anything else, even when nothing can be cast below.
        getGroupValue().putBoolean(KEY_IN_AIR_PLAY, true);
        tipView.setText("正在投屏到 " + (deviceName == null ? "" : deviceName));
        setCoverVisibility(View.VISIBLE);
        PlayerStateGetter state = getPlayerStateGetter();
        // Position stays 0 when there is no state getter.
        int position = 0;
        if (state != null) {
            position = state.getCurrentPosition();
            // Only a playing item is paused. The request reaches VideoPlayerPresenter.togglePause,
            // which would resume a paused item or restart a stopped one, and which marks the pause
            // as the user's, so returning to the screen does not resume it.
            if (state.getState() == IPlayer.STATE_STARTED) {
                notifyReceiverEvent(ControllerCover.REQUEST_PAUSE, null);
            }
        }
        LelinkServiceInfo target = AirPlayManager.getInstance().serviceInfo;
        // Casting needs a selected receiver, a known URL and a cast player; without them the cover
        // still shows but nothing is sent.
        if (target != null && currentUrl != null && PlayerHolder.getInstance().player != null) {
            LelinkPlayerInfo info = new LelinkPlayerInfo();
            info.a = target;
            info.c = currentUrl;
            info.f = MEDIA_VIDEO;
            // Milliseconds to whole seconds, e.g. 65432 becomes 65.
            info.e = position / 1000;
            PlayerHolder.getInstance().player.setPlayerInfo(info);
            PlayerHolder.getInstance().player.start();
        }
    }

    public final void exitAirPlay() {
        getGroupValue().putBoolean(KEY_IN_AIR_PLAY, false);
        // Local playback is not resumed; it stays paused until the user plays.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cover_air_btn_change) {
            // Asks the host, through the presenter, to list receivers again; the current
            // connection is not dropped.
            notifyReceiverEvent(ControllerCover.EVENT_AIR_PLAY, null);
        } else if (id == R.id.cover_air_btn_exit) {
            // Hides at once instead of waiting for the disconnect event, which would only repeat
            // the same two steps.
            AirPlayManager.getInstance().disconnect();
            exitAirPlay();
        }
    }
}
