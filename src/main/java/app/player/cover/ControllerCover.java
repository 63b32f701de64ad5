/*
 * Keeps the controller's widgets in step with player events, group values and touches. Player
 * events set the title, the play icon and the progress. The group values isLandscape and
 * controller_lock, watched by valueListener, switch the full-screen options and the lock. Buttons,
 * the seek bar, the speed panel and taps become requests through sendEvent, which the group's
 * listener (VideoPlayerPresenter) handles. Visibility goes only through setControllerShown, which
 * restarts a hide timer on the main thread, and the group value timer_update_enable stops progress
 * updates while a drag shows its own target.
 */
package app.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ad.xxx.medialib.R;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.kk.taurus.playerbase.utils.TimeUtil;

import app.player.widget.RatioDialog;
import app.player.widget.SpeedDialog;

/**
 * 播放控制层: title and back on top, play/pause, next, times, seek bar and full screen below;
 * in full screen also speed, ratio and episode panels and the lock. A tap shows or hides it.
 * What it cannot do itself it asks of the host through receiver events.
 */
public class ControllerCover extends BaseCover implements OnTouchGestureListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, SpeedDialog.SpeedListener, RatioDialog.RatioListener {

    /**
     * These codes are matched in VideoPlayerPresenter.onReceiverEvent, so changing one means
     * changing both sides; AirPlayCover also sends EVENT_AIR_PLAY and REQUEST_PAUSE.
     */
    public static final int EVENT_REQUEST_BACK = -100;
    public static final int EVENT_REQUEST_TOGGLE_SCREEN = -104;
    /** float_data: the new speed. */
    public static final int EVENT_SPEED = -108;
    /** "ratio": 300..304, the AspectRatio in its order. */
    public static final int EVENT_RATIO = -109;
    public static final int EVENT_SHOW_CHAPTERS = -110;
    public static final int EVENT_AIR_PLAY = -112;
    public static final int EVENT_PLAY_NEXT = -113;
    /**
     * The host treats REQUEST_PAUSE and REQUEST_RESUME alike and toggles by the player's state.
     */
    public static final int REQUEST_PAUSE = -66001;
    public static final int REQUEST_RESUME = -66003;
    /** int_data: the position to seek to. */
    public static final int REQUEST_SEEK = -66005;
    /** From GestureCover while a drag seeks: int_arg1 target, int_arg2 duration. */
    public static final int PRIVATE_EVENT_UPDATE_SEEK = -201;

    /** The controller hides itself after this long. */
    public static final long HIDE_DELAY_MS = 5000;

    public View topContainer, bottomContainer, landscapeOption;
    public ImageView backIcon, playState, playNext, switchScreen, lockView, airPlayView;
    public TextView titleView, currTime, totalTime, speedView, ratioView, selectView;
    public SeekBar seekBar;
    public SpeedDialog speedDialog;
    public RatioDialog ratioDialog;
    /**
     * Mirrors the group value controller_lock and is written only by valueListener; the lock
     * button changes the group value, not this field.
     */
    public boolean locked;
    /**
     * The last value passed to setControllerShown; single taps flip it.
     */
    public boolean controllerShown;

    /**
     * Bound to the main looper, so the hide runs on the UI thread whatever thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by setControllerShown(true) and removed at the start of every call, so only the
     * newest show times the hide.
     */
    public final Runnable hideRunnable = () -> setControllerShown(false);

    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        return 1;
    }

    @Override
    public View onCreateCoverView(Context context) {
        // Every widget field is filled here, and each clickable id must exist in the layout
        // because its listener is set without a null check.
        View view = View.inflate(context, R.layout.layout_controller_cover, null);
        topContainer = view.findViewById(R.id.cover_player_controller_top_container);
        bottomContainer = view.findViewById(R.id.cover_player_controller_bottom_container);
        landscapeOption = view.findViewById(R.id.cover_player_controller_landscape_option);
        backIcon = view.findViewById(R.id.cover_player_controller_image_view_back_icon);
        titleView = view.findViewById(R.id.cover_player_controller_text_view_video_title);
        airPlayView = view.findViewById(R.id.cover_player_controller_air_play);
        speedView = view.findViewById(R.id.cover_play_controller_speed);
        ratioView = view.findViewById(R.id.cover_play_controller_ratio);
        selectView = view.findViewById(R.id.cover_play_controller_select);
        lockView = view.findViewById(R.id.cover_controller_lock);
        playState = view.findViewById(R.id.cover_player_controller_image_view_play_state);
        playNext = view.findViewById(R.id.cover_player_controller_iamge_play_next);
        currTime = view.findViewById(R.id.cover_player_controller_text_view_curr_time);
        totalTime = view.findViewById(R.id.cover_player_controller_text_view_total_time);
        seekBar = view.findViewById(R.id.cover_player_controller_seek_bar);
        switchScreen = view.findViewById(R.id.cover_player_controller_image_view_switch_screen);
        // One listener serves all buttons; onClick tells them apart by id.
        for (View v : new View[]{backIcon, airPlayView, speedView, ratioView, selectView, lockView,
                playState, playNext, switchScreen}) {
            v.setOnClickListener(this);
        }
        seekBar.setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    public void onReceiverBind() {
        // The panels are created on bind and dismissed on unbind, so they exist only while the
        // cover is in a group.
        speedDialog = new SpeedDialog(getContext());
        speedDialog.listener = this;
        ratioDialog = new RatioDialog(getContext());
        ratioDialog.listener = this;
        // Progress updates start enabled.
        getGroupValue().putBoolean("timer_update_enable", true);
        getGroupValue().registerOnGroupValueUpdateListener(valueListener);
        // Starts hidden; setControllerShown reads isLandscape from the group, so it can run only
        // once the cover is bound.
        setControllerShown(false);
    }

    @Override
    public void onReceiverUnBind() {
        getGroupValue().unregisterOnGroupValueUpdateListener(valueListener);
        // Otherwise a pending hide could still run after the cover is unbound.
        handler.removeCallbacks(hideRunnable);
        speedDialog.dialog.dismiss();
        ratioDialog.dialog.dismiss();
    }

    public final IReceiverGroup.OnGroupValueUpdateListener valueListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            // Only these two keys reach onValueUpdate.
            return new String[]{"isLandscape", "controller_lock"};
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if ("isLandscape".equals(key)) {
                // Speed, ratio, episodes and the lock are full-screen options.
                boolean landscape = (boolean) value;
                landscapeOption.setVisibility(landscape ? View.VISIBLE : View.GONE);
                // The lock shows only in landscape while the bars are shown, the same rule that
                // setControllerShown applies.
                lockView.setVisibility(landscape && controllerShown ? View.VISIBLE : View.GONE);
                switchScreen.setImageResource(landscape ? R.drawable.video_shrink : R.drawable.video_enlarge);
                // Leaving full screen unlocks; the write comes back through this listener, which
                // clears locked.
                if (!landscape && locked) getGroupValue().putBoolean("controller_lock", false);
            } else if ("controller_lock".equals(key)) {
                locked = (boolean) value;
                lockView.setImageResource(locked ? R.drawable.icon_play_lock_locked : R.drawable.icon_play_lock_open);
                // Locking or unlocking shows the controller again and restarts its timer; with
                // locked true the bars hide and only the lock remains.
                setControllerShown(true);
            }
        }
    };

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                DataSource source = bundle == null ? null : (DataSource) bundle.getSerializable(EventKey.SERIALIZABLE_DATA);
                // A missing source or title shows an empty title.
                titleView.setText(source == null || source.getTitle() == null ? "" : source.getTitle());
                // Clears the completion flag for the new item; PLAY_COMPLETE sets it again.
                getGroupValue().putBoolean("complete_show", false);
                // Shows zero progress until the first timer update: max 0 and both times at zero.
                updateProgress(0, 0);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE:
                // Only STATE_STARTED shows the pause icon; paused, stopped and every other state
                // show play.
                int state = bundle.getInt(EventKey.INT_DATA);
                playState.setSelected(state == IPlayer.STATE_STARTED);
                playState.setImageResource(state == IPlayer.STATE_STARTED ? R.drawable.icon_play_pause : R.drawable.icon_play_play);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
                // A render start turns progress updates back on even if something had switched
                // them off.
                getGroupValue().putBoolean("timer_update_enable", true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                // A drag on the picture or the seek bar shows its own target meanwhile.
                if (getGroupValue().getBoolean("timer_update_enable", true)) {
                    // INT_ARG1 is the position and INT_ARG2 the duration, in the order
                    // updateProgress takes them.
                    updateProgress(bundle.getInt(EventKey.INT_ARG1), bundle.getInt(EventKey.INT_ARG2));
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                // At the end the controller shows and then hides after HIDE_DELAY_MS like any
                // other show.
                getGroupValue().putBoolean("complete_show", true);
                setControllerShown(true);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        // GestureCover's drag target is drawn on the bar and the controller is shown, which
        // restarts its timer for each update.
        if (eventCode == PRIVATE_EVENT_UPDATE_SEEK && bundle != null) {
            updateProgress(bundle.getInt(EventKey.INT_ARG1), bundle.getInt(EventKey.INT_ARG2));
            setControllerShown(true);
        }
        return null;
    }

    public final void updateProgress(int position, int duration) {
        // Negative durations become a max of 0; e.g. position 30000 with duration 120000 puts the
        // thumb at a quarter of the bar.
        seekBar.setMax(Math.max(duration, 0));
        seekBar.setProgress(position);
        currTime.setText(TimeUtil.getTimeSmartFormat(position));
        totalTime.setText(TimeUtil.getTimeSmartFormat(duration));
    }

    /** Shows or hides the bars; a shown controller hides itself after a while. */
    public final void setControllerShown(boolean shown) {
        controllerShown = shown;
        // Any earlier pending hide is dropped, so each call restarts the count.
        handler.removeCallbacks(hideRunnable);
        boolean landscape = getGroupValue().getBoolean("isLandscape", false);
        // A locked controller keeps only the lock.
        topContainer.setVisibility(shown && !locked ? View.VISIBLE : View.GONE);
        bottomContainer.setVisibility(shown && !locked ? View.VISIBLE : View.GONE);
        // The lock depends on orientation, not on locked, so a locked controller still offers the
        // way to unlock.
        lockView.setVisibility(shown && landscape ? View.VISIBLE : View.GONE);
        // Hiding posts nothing; a shown controller hides after HIDE_DELAY_MS unless another call
        // comes first.
        if (shown) handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cover_player_controller_image_view_back_icon) {
            sendEvent(EVENT_REQUEST_BACK, null);
        } else if (id == R.id.cover_player_controller_image_view_play_state) {
            // The code is chosen from the player state, but the host toggles either way, so both
            // lead to the same call.
            PlayerStateGetter getter = getPlayerStateGetter();
            boolean playing = getter != null && getter.getState() == IPlayer.STATE_STARTED;
            sendEvent(playing ? REQUEST_PAUSE : REQUEST_RESUME, null);
        } else if (id == R.id.cover_player_controller_iamge_play_next) {
            sendEvent(EVENT_PLAY_NEXT, null);
        } else if (id == R.id.cover_player_controller_image_view_switch_screen) {
            sendEvent(EVENT_REQUEST_TOGGLE_SCREEN, null);
        } else if (id == R.id.cover_controller_lock) {
            // Only the group value changes here; valueListener then updates locked, the icon and
            // the bars.
            getGroupValue().putBoolean("controller_lock", !locked);
        } else if (id == R.id.cover_play_controller_speed) {
            // Hiding first also cancels the pending hide timer before the panel opens.
            setControllerShown(false);
            speedDialog.dialog.show();
        } else if (id == R.id.cover_play_controller_ratio) {
            setControllerShown(false);
            ratioDialog.dialog.show();
        } else if (id == R.id.cover_play_controller_select) {
            setControllerShown(false);
            sendEvent(EVENT_SHOW_CHAPTERS, null);
        } else if (id == R.id.cover_player_controller_air_play) {
            sendEvent(EVENT_AIR_PLAY, null);
        }
    }

    /** The speed panel's choice. */
    public void setSpeed(float speed) {
        // A speed of 1.0 shows the default label and other speeds show the float with X, e.g. 1.5f
        // as 1.5X.
        speedView.setText(speed == 1.0f ? "倍速" : speed + "X");
        // The bundle comes from the library's pool instead of being created new.
        Bundle bundle = BundlePool.obtain();
        bundle.putFloat(EventKey.FLOAT_DATA, speed);
        sendEvent(EVENT_SPEED, bundle);
    }

    /** Sends an event to the host and the other receivers (the side panels send theirs here). */
    public final void sendEvent(int eventCode, Bundle bundle) {
        // notifyReceiverEvent delivers to the group's receiver-event listener, which is
        // VideoPlayerPresenter after attach.
        notifyReceiverEvent(eventCode, bundle);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags set the time text here; updateProgress sets it itself when it moves the
        // bar.
        if (fromUser) currTime.setText(TimeUtil.getTimeSmartFormat(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops timer updates from moving the thumb under the finger, and cancels the hide so the
        // controller stays up during the drag.
        getGroupValue().putBoolean("timer_update_enable", false);
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Bundle bundle = BundlePool.obtain();
        // Progress is in the units of the timer updates that set the bar's max.
        bundle.putInt(EventKey.INT_DATA, seekBar.getProgress());
        sendEvent(REQUEST_SEEK, bundle);
        // Re-enabled right after the request is sent; the host performs the seek.
        getGroupValue().putBoolean("timer_update_enable", true);
        setControllerShown(true);
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
        setControllerShown(!controllerShown);
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
        // A double tap acts as the play button unless locked; single taps still show and hide the
        // controller.
        if (!locked) onClick(playState);
    }

    /**
     * The other gesture callbacks do nothing in this cover.
     */
    @Override
    public void onDown(MotionEvent event) {
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    @Override
    public void onEndGesture() {
    }
}
