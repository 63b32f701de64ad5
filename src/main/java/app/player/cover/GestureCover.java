/*
 * Turns drags over the player into seeking, volume and screen-brightness changes. onDown records
 * the music-stream volume. On the first scroll event of a gesture, onScroll fixes the mode: a
 * horizontal drag previews a seek, and a vertical drag changes the volume on the right half or the
 * brightness on the left half. onEndGesture hides every box and, if a seek was previewed, posts it
 * 300 ms later through handler. The drag math relies on viewWidth and viewHeight from
 * ViewSizeListener and on seekBundle from onReceiverBind. The complete_show and controller_lock
 * group values switch gestures off, and player event -99015 switches them back on.
 */
package app.player.cover;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ad.xxx.medialib.R;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.kk.taurus.playerbase.utils.TimeUtil;

/**
 * 手势处理
 */
//滑动手势
public class GestureCover extends BaseCover implements OnTouchGestureListener {

    /**
     * Obtained in onReceiverBind; onDown catches the NullPointerException if it is still null, but
     * the volume branch of onScroll calls it directly.
     */
    public AudioManager audioManager;
    /**
     * maxVolume is the stream maximum read at bind time. startVolume is the volume when the finger
     * went down, and each volume scroll is applied relative to it rather than added step by step.
     */
    public int maxVolume, startVolume;
    /**
     * -1 means not read yet for this gesture; onEndGesture() resets it so the next brightness drag reads the
     * window value again.
     */
    public float startBrightness = -1;

    public TextView volumeText, brightnessText;
    public ImageView volumeIcon;

    public TextView fastForwardStepText, fastForwardProgressText;
    public View volumeBox;
    public View brightnessBox;
    public View fastForwardBox;
    /**
     * When false, onScroll ignores every drag; onDown and onEndGesture still run.
     */
    public boolean gestureEnabled = true;
    /**
     * Target handed to seekRunnable; a negative value makes the runnable send nothing.
     */
    public int seekTarget = -1;
    /**
     * Set only by a horizontal scroll on media with a positive duration; onEndGesture reads it to
     * choose between seeking and restoring timer updates.
     */
    public boolean seeking;
    /**
     * Clamped preview target in the player's position units; the step text divides by 1000 and
     * labels the result in seconds.
     */
    public long seekPosition;
    /**
     * 滑动参数
     */
    public int viewWidth, viewHeight;
    /**
     * rightSideTouch and horizontalScroll are fixed on the first scroll of a gesture, so a drag
     * keeps its mode even if its direction later changes.
     */
    public boolean rightSideTouch;
    public boolean horizontalScroll;
    public boolean firstScroll;

    /**
     * Reused for every -201 preview event, so its int_arg1 and int_arg2 are overwritten on each
     * scroll step.
     */
    public Bundle seekBundle;

    public GestureCover(Context context) {
        super(context);
    }

    /**
     * 屏蔽各种handler消息
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // Only posts seekRunnable on the main thread; handleMessage adds nothing to the base
        // behaviour.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Level reported to the player framework for ordering covers; LoadingCover reports 33.
     */
    @Override
    public int getCoverLevel() {
        return 0;
    }

    @Override
    public View onCreateCoverView(Context context) {
        // Inflated without a parent; every box and text reference below comes from this one
        // layout.
        View view = View.inflate(context, R.layout.layout_gesture_cover, null);
        volumeBox = view.findViewById(R.id.cover_player_gesture_operation_volume_box);
        brightnessBox = view.findViewById(R.id.cover_player_gesture_operation_brightness_box);
        volumeIcon = view.findViewById(R.id.cover_player_gesture_operation_volume_icon);
        volumeText = view
                .findViewById(R.id.cover_player_gesture_operation_volume_text);
        brightnessText = view.findViewById(R.id.cover_player_gesture_operation_brightness_text);

        fastForwardBox = view.findViewById(R.id.cover_player_gesture_operation_fast_forward_box);
        fastForwardStepText = view
                .findViewById(R.id.cover_player_gesture_operation_fast_forward_text_view_step_time);
        fastForwardProgressText = view
                .findViewById(R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time);
        return view;
    }

    @Override
    public void onPlayerEvent(int i, Bundle bundle) {
        // Turns gestures back on after complete_show or controller_lock turned them off.
        if (i == -99015) {
            gestureEnabled = true;
        }
    }

    @Override
    public void onDown(MotionEvent motionEvent) {
        // Each new touch clears seeking and arms firstScroll, so the next onScroll chooses the
        // drag mode again.
        seeking = false;
        this.firstScroll = true;
        try {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (NullPointerException e) {
        }
        // Catches the -1 left by onEndGesture() when the volume read is skipped, so the volume math starts
        // from 0.
        if (startVolume < 0)
            startVolume = 0;
    }

    @Override
    public void onSingleTapUp(MotionEvent motionEvent) {

    }

    @Override
    public void onDoubleTap(MotionEvent motionEvent) {

    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!gestureEnabled) return;
        // x holds the vertical distance from the touch-down point (positive upward) and y the
        // horizontal distance (positive leftward). Both are measured from the gesture start, not
        // from the last event.
        float mOldX = e1.getX(), mOldY = e1.getY();
        float x = mOldY - e2.getY();
        float y = mOldX - e2.getX();
        if (firstScroll) {
            // The mode comes from the deltas of the first scroll step, and a tie goes to
            // horizontal. The side is taken from the down X compared with half the view width.
            horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
            rightSideTouch = mOldX > viewWidth * 0.5f;
            firstScroll = false;
        }
        if (horizontalScroll) {
            //手势调进度
            float percent = -y / viewWidth;
            int duration = getDuration();
            if (duration > 0) {
                seeking = true;
                // Clears timer_update_enable in the shared group values for the length of the
                // drag.
                if (getGroupValue().getBoolean("timer_update_enable", false)) {
                    getGroupValue().putBoolean("timer_update_enable", false);
                }

                PlayerStateGetter stateGetter = getPlayerStateGetter();
                long currentTime = stateGetter == null ? 0 : stateGetter.getCurrentPosition();
                long totalTime = duration;
                // The largest jump is the smaller of half the duration and the time remaining. For
                // example, duration 600000, current 500000 and percent 0.25 give min(300000,
                // 100000) × 0.25 = 25000, a target of 525000 and a step of +25s. Leftward drags
                // use the same cap.
                long seekDelta = (long) (percent * Math.min(getDuration() / 2, totalTime - currentTime));
                long mSeekTimePosition = currentTime + seekDelta;
                seekPosition = mSeekTimePosition;
                // Clamps the target to the range 0 to duration. At the lower end the delta is
                // rewritten, so the step text shows the whole jump back to 0.
                if (mSeekTimePosition > totalTime)
                    seekPosition = totalTime;
                else if (mSeekTimePosition <= 0) {
                    seekPosition = 0;
                    seekDelta = -currentTime;
                }
                int seekTime = (int) seekDelta / 1000;
                // Steps of less than one whole second in either direction stop here, but seeking
                // and seekPosition are already set for onEndGesture.
                if (seekTime == 0) {
                    return;
                }

                seekBundle.putInt("int_arg1", (int) seekPosition);
                seekBundle.putInt("int_arg2", (int) totalTime);
                // 把拖动位置通知给控制层
                // Event -201 carries int_arg1 = target and int_arg2 = total; nothing is sent
                // without a controller_cover receiver.
                notifyReceiverPrivateEvent("controller_cover", -201, seekBundle);
                setFastForwardVisible(true);
                // Positive steps get a leading +, and negative ones carry their own minus, giving
                // text such as +25s or -12s.
                String position = (seekTime > 0 ? "+" : "") + seekTime;
                position = position + "s";
                fastForwardStepText.setText(position);
                String progressText = TimeUtil.getTimeSmartFormat(seekPosition) + "/" + TimeUtil.getTimeSmartFormat(totalTime);
                fastForwardProgressText.setText(progressText);
            }
        } else {
            // Vertical drags longer than the view height are ignored.
            if (Math.abs(x) > viewHeight)
                return;
            if (rightSideTouch) {//音量手势
                seeking = false;
                // The fraction of the height dragged scales the full volume range. With maxVolume
                // 15 and startVolume 5, a drag up by a third of the height gives 5 + 5 = 10, which
                // is then clamped to the range 0 to maxVolume.
                int value = (int) ((x / viewHeight) * maxVolume);
                int volume = value + startVolume;
                if (volume > maxVolume)
                    volume = maxVolume;
                if (volume < 0)
                    volume = 0;

                // Flags of 0 leave the system volume panel hidden, so only this cover's box shows
                // the level.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                // A volume of 10 out of 15 shows 66%, and 0 shows OFF with the muted icon.
                int percentage = (int) (volume * 1.0 / maxVolume * 100.0);
                String text = percentage + "%";
                if (percentage == 0)
                    text = "OFF";
                int image = percentage == 0 ? R.mipmap.ic_volume_off_white : R.mipmap.ic_volume_up_white;
                if (volumeIcon != null)
                    volumeIcon.setImageResource(image);
                setBrightnessBoxVisible(false);
                setFastForwardVisible(false);
                setVolumeBoxVisible(true);
                if (volumeText != null)
                    volumeText.setText(text);
            } else {
                //亮度
                float percent = x / viewHeight;
                seeking = false;
                Activity activity = null;
                // Brightness only changes when the context is an Activity; otherwise the drag has no effect.
                if (getContext() instanceof Activity)
                    activity = (Activity) getContext();
                if (activity != null) {
                    // Read once per gesture. A window value of 0 or below, such as the negative
                    // default, becomes 0.5, and any remaining value under 0.01 is raised to 0.01.
                    if (startBrightness < 0) {
                        startBrightness = activity.getWindow().getAttributes().screenBrightness;

                        if (startBrightness <= 0.00f)
                            startBrightness = 0.50f;
                        if (startBrightness < 0.01f)
                            startBrightness = 0.01f;
                    }
                    setVolumeBoxVisible(false);
                    setFastForwardVisible(false);
                    setBrightnessBoxVisible(true);
                    WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
                    // Starts from startBrightness plus the height fraction and is clamped to the
                    // range 0.01 to 1.0; for example, 0.5 plus an upward drag of 0.3 of the height
                    // gives 0.8, shown as 80%.
                    lpa.screenBrightness = startBrightness + percent;
                    if (lpa.screenBrightness > 1.0f)
                        lpa.screenBrightness = 1.0f;
                    else if (lpa.screenBrightness < 0.01f)
                        lpa.screenBrightness = 0.01f;
                    StringBuilder sb = new StringBuilder();
                    int brightness = (int) (lpa.screenBrightness * 100);
                    sb.append(brightness).append("%");

                    String text = sb.toString();
                    if (brightnessText != null)
                        brightnessText.setText(text);

                    // Changes only this Activity window's brightness, not the system setting.
                    activity.getWindow().setAttributes(lpa);
                }
            }
        }
    }

    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public void onReceiverBind() {
        // seekBundle is created here and reused for every -201 event, so onScroll relies on
        // onReceiverBind() having run first.
        seekBundle = new Bundle();
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onEndGesture() {
        // Resetting the starting values makes onDown and the next brightness drag read them again.
        startVolume = -1;
        startBrightness = -1.0f;
        setVolumeBoxVisible(false);
        setBrightnessBoxVisible(false);
        setFastForwardVisible(false);
        // The seek waits 300 ms, and any pending one is removed first, so quick successive drags
        // produce one seek to the last target. Timer updates stay off here and are set back to
        // true only by gestures that did not seek.
        if (seekPosition >= 0 && seeking) {
            getGroupValue().putBoolean("timer_update_enable", false);
            seekTarget = (int) seekPosition;
            handler.removeCallbacks(seekRunnable);
            handler.postDelayed(seekRunnable, 300);
            seekPosition = 0;
        } else {
            getGroupValue().putBoolean("timer_update_enable", true);
        }
        seeking = false;
    }

    /**
     * Sends the seek as receiver event -66005 with the target under int_data, using a bundle taken
     * from BundlePool.
     */
    public Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            if (seekTarget < 0)
                return;
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", seekTarget);
            GestureCover.this.notifyReceiverEvent(-66005, bundle);
        }
    };

    @Override
    public void onCoverAttachedToWindow() {
        // While the cover is attached it listens to group values, and it measures the view on its
        // next layout.
        getGroupValue().registerOnGroupValueUpdateListener(dataListener);
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewSizeListener(this));
    }

    /**
     * Only the three keys listed reach onValueUpdate. complete_show and controller_lock both write
     * gestureEnabled, so whichever changed last decides; isLandscape registers a new
     * ViewSizeListener to read the size again after the next layout.
     */
    public IReceiverGroup.OnGroupValueUpdateListener dataListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{
                    "complete_show",
                    "isLandscape",
                    "controller_lock"
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if ("complete_show".equals(key)) {
                gestureEnabled = !(boolean) value;
            } else if ("isLandscape".equals(key)) {
                getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewSizeListener(GestureCover.this));
            } else if ("controller_lock".equals(key)) {
                //lock
                gestureEnabled = !(boolean) value;
            }
        }
    };

    public final int getDuration() {
        PlayerStateGetter c = getPlayerStateGetter();
        // Without a state getter the duration is 0, which makes horizontal drags do nothing.
        if (c == null)
            return 0;
        return c.getDuration();
    }

    @Override
    public void onCoverDetachedToWindow() {
        // Unregistered so no key changes arrive after this.
        getGroupValue().unregisterOnGroupValueUpdateListener(dataListener);
    }

    /**
     * Each of these helpers switches one box between VISIBLE and GONE. onScroll shows one box and
     * hides the other two, so only one indicator is up at a time.
     */
    public void setVolumeBoxVisible(boolean show) {
        if (volumeBox != null)
            volumeBox.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setBrightnessBoxVisible(boolean show) {
        if (brightnessBox != null)
            brightnessBox.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void setFastForwardVisible(boolean show) {
        fastForwardBox.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onErrorEvent(int i, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int i, Bundle bundle) {

    }
}
