/*
 * Connects a BaseVideoView to its hosting Activity. attach() must run first: it builds the
 * ReceiverGroup with the loading, controller, gesture and cast covers and registers this object as
 * the view's player and receiver listener. Requests from the covers arrive in onReceiverEvent and
 * become calls on the view, the Activity or the PlayerHost. startPlayback and play share
 * dataSource, while the screen's lifecycle calls resumePlayback and pausePlayback, and userPaused
 * carries a user's pause across them. Full screen lives in the group value isLandscape, which
 * onConfigChanged writes and the back key and toggle read.
 */
package app.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import app.data.history.VodHistoryItem;
import app.player.cover.AirPlayCover;
import app.player.cover.ControllerCover;
import app.player.cover.GestureCover;
import app.player.cover.LoadingCover;
import app.video.play.PlayUrlLoader;

/**
 * Drives one video view for a play screen: builds its receiver group, installs the play-URL
 * provider for online play, and follows the screen's lifecycle, orientation and back key.
 */
public class VideoPlayerPresenter implements OnPlayerEventListener, OnReceiverEventListener {

    /**
     * What the player asks of the screen that hosts it.
     */
    public interface PlayerHost {
        /** The full-screen episode button was pressed: show the episodes. */
        void onShowChapters();

        /** The episode played to its end, or the controller's next button: the next one plays. */
        void onPlayComplete();

        /** The controller's cast button: show the receivers. */
        void onShowAirPlay();
    }

    /** Group value: true while the video is cast to a receiver (local play stays paused). */
    public static final String KEY_IN_AIR_PLAY = "key_controller_in_air_play";
    /** Group value: true in landscape (full screen). */
    public static final String KEY_IS_LANDSCAPE = "isLandscape";
    /** The "act" of the play-URL requests made for online play. */
    public static final String PLAY_ACTION = "play";

    /**
     * Every method except startPlayback's null-source exit uses activity, videoView or
     * receiverGroup, so attach() must have run before any of them.
     */
    public Activity activity;
    public BaseVideoView videoView;
    public ReceiverGroup receiverGroup;
    /** The item that is playing, or about to. */
    public DataSource dataSource;
    /** The video the item belongs to; null for offline play. */
    public VodHistoryItem playInfo;
    /** 0 online, 1 offline (a local file through the proxy). */
    public int playType;
    /**
     * Optional: every use of it is guarded by a null check, so chapter, next and cast requests are
     * dropped while it is unset.
     */
    public PlayerHost playerHost;
    /**
     * Also decides whether attach() installs the play-URL provider.
     */
    public boolean offline;
    /** The video view's height in portrait, restored when leaving full screen. */
    public int portraitHeight;
    /** Set when the user paused, so coming back to the screen does not resume. */
    public boolean userPaused;

    public void attach(Activity activity, BaseVideoView videoView, boolean offline) {
        this.activity = activity;
        this.videoView = videoView;
        this.offline = offline;
        this.playType = offline ? 1 : 0;
        this.receiverGroup = new ReceiverGroup();
        // Starts in portrait; in this class only onConfigChanged writes the value afterwards.
        this.receiverGroup.getGroupValue().putBoolean(KEY_IS_LANDSCAPE, false);
        // The covers share this group's values and events; ControllerCover and AirPlayCover reach
        // this presenter through onReceiverEvent.
        this.receiverGroup.addReceiver("loading_cover", new LoadingCover(activity));
        this.receiverGroup.addReceiver("controller_cover", new ControllerCover(activity));
        this.receiverGroup.addReceiver("gesture_cover", new GestureCover(activity));
        this.receiverGroup.addReceiver("air_play_cover", new AirPlayCover(activity));
        videoView.setReceiverGroup(receiverGroup);
        // This object takes both the player's events (for play completion) and the covers'
        // requests.
        videoView.setOnPlayerEventListener(this);
        videoView.setOnReceiverEventListener(this);
        // Online items carry their source's encrypt type as tag: the server resolves the real URL.
        if (!offline) {
            videoView.setDataProvider(new PlayUrlLoader(PLAY_ACTION));
        }
    }

    /**
     * Plays an item of the given video from position (ms; below 0 from the start).
     */
    public void startPlayback(DataSource source, VodHistoryItem info, int position) {
        // A null source leaves the current item and playInfo untouched.
        if (source == null) return;
        this.dataSource = source;
        // A null info keeps playInfo from an earlier call.
        if (info != null) this.playInfo = info;
        this.playType = 0;
        play(position);
    }

    /** Plays dataSource from position (ms; below 0 from the start). */
    public void play(int position) {
        // Nothing plays until startPlayback has set an item.
        if (dataSource == null) return;
        // A fresh start clears any user pause, so a later resumePlayback may resume this item.
        userPaused = false;
        videoView.setDataSource(dataSource);
        // Negative positions are clamped, e.g. play(-1) starts at 0 ms.
        videoView.start(Math.max(position, 0));
    }

    /** Coming back to the screen: go on where it paused, or replay a stopped item from position. */
    public void resumePlayback(int position) {
        if (dataSource == null) return;
        // Only two states lead to action: a paused item resumes unless the user paused it, and a
        // stopped, ended or idle item is set up again from position. Playing, preparing, completed
        // or error states are left alone.
        int state = videoView.getState();
        if (state == IPlayer.STATE_PAUSED) {
            if (!userPaused) videoView.resume();
        } else if (state == IPlayer.STATE_STOPPED || state == IPlayer.STATE_END || state == IPlayer.STATE_IDLE) {
            play(position);
        }
    }

    /** Leaving the screen: pause a playing item, stop one still loading. */
    public void pausePlayback() {
        int state = videoView.getState();
        // A finished item is not touched here, and resumePlayback does not restart it either.
        if (state == IPlayer.STATE_PLAYBACK_COMPLETE) return;
        // An item not yet in a playback state cannot be paused, so it is stopped, and
        // resumePlayback later replays it from the given position.
        if (videoView.isInPlaybackState()) {
            // userPaused is not set, so a pause made by leaving the screen is undone by
            // resumePlayback.
            videoView.pause();
        } else {
            videoView.stop();
        }
    }

    /** The user's own pause or play (the controller's button). */
    public void togglePause() {
        // Both REQUEST_PAUSE and REQUEST_RESUME end up here, and the view's state decides: playing
        // pauses and marks a user pause, paused resumes and clears it, and anything else restarts
        // dataSource from 0 through play, which also clears the flag.
        if (videoView.isPlaying()) {
            videoView.pause();
            userPaused = true;
        } else if (videoView.getState() == IPlayer.STATE_PAUSED) {
            videoView.resume();
            userPaused = false;
        } else {
            play(0);
        }
    }

    public void detach() {
        // Releases the player, then clears the group's covers; a fresh attach() builds a new
        // group.
        videoView.stopPlayback();
        receiverGroup.clearReceivers();
    }

    /** Back leaves full screen first; false lets the screen close. */
    public boolean handleBackPress() {
        // Only the orientation is requested here; the landscape flag changes later, when
        // onConfigChanged runs.
        if (receiverGroup.getGroupValue().getBoolean(KEY_IS_LANDSCAPE, false)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public void toggleFullScreen() {
        // Reads the flag written by onConfigChanged rather than the screen, e.g. false asks for
        // landscape.
        boolean landscape = receiverGroup.getGroupValue().getBoolean(KEY_IS_LANDSCAPE, false);
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Landscape fills the screen with the video; portrait gives it back its height. */
    public void onConfigChanged(Configuration newConfig) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        if (landscape) {
            // Saved only when the height is not already MATCH_PARENT, so a repeated landscape
            // change cannot overwrite the portrait height with MATCH_PARENT.
            if (params.height != ViewGroup.LayoutParams.MATCH_PARENT) portraitHeight = params.height;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // portraitHeight stays 0 until landscape has been entered once; until then the params
            // keep their height.
            if (portraitHeight != 0) params.height = portraitHeight;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Setting the params back makes the view lay out again with the new height.
        videoView.setLayoutParams(params);
        // Written last; ControllerCover's listener on this key swaps the full-screen options and
        // the screen icon.
        receiverGroup.getGroupValue().putBoolean(KEY_IS_LANDSCAPE, landscape);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // The natural end goes to the same host call that the controller's next button makes.
        if (eventCode == PLAYER_EVENT_ON_PLAY_COMPLETE && playerHost != null) {
            playerHost.onPlayComplete();
        }
    }

    /** What the covers ask of the player and the screen. */
    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        // Codes come from ControllerCover and from AirPlayCover (its change button sends
        // EVENT_AIR_PLAY); other codes are ignored.
        switch (eventCode) {
            case ControllerCover.EVENT_REQUEST_BACK:
                // Routed through the Activity's own back handling, as the hardware key would be,
                // rather than finishing it directly.
                activity.onBackPressed();
                break;
            case ControllerCover.EVENT_REQUEST_TOGGLE_SCREEN:
                toggleFullScreen();
                break;
            case ControllerCover.REQUEST_PAUSE:
            case ControllerCover.REQUEST_RESUME:
                // Both codes toggle, so the view's current state, not the code, picks pause or
                // resume.
                togglePause();
                break;
            case ControllerCover.REQUEST_SEEK:
                // The target is the seek bar's progress, whose range comes from the timer's
                // duration.
                videoView.seekTo(bundle.getInt(EventKey.INT_DATA));
                break;
            case ControllerCover.EVENT_SPEED:
                // Speed falls back to 1 when the bundle lacks it.
                videoView.setSpeed(bundle.getFloat(EventKey.FLOAT_DATA, 1f));
                break;
            case ControllerCover.EVENT_RATIO:
                // 300..304 are the aspect ratios in their order.
                int ratio = bundle.getInt("ratio") - 300;
                // E.g. 302 gives index 2; a value out of range, including a missing key read as 0
                // (which gives -300), is dropped.
                if (ratio >= 0 && ratio < AspectRatio.values().length) {
                    videoView.setAspectRatio(AspectRatio.values()[ratio]);
                }
                break;
            case ControllerCover.EVENT_SHOW_CHAPTERS:
                if (playerHost != null) playerHost.onShowChapters();
                break;
            case ControllerCover.EVENT_PLAY_NEXT:
                // Next is handled exactly like the episode ending.
                if (playerHost != null) playerHost.onPlayComplete();
                break;
            case ControllerCover.EVENT_AIR_PLAY:
                if (playerHost != null) playerHost.onShowAirPlay();
                break;
        }
    }
}
