/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.widget.BaseVideoView (library not served):
 * a FrameLayout that plays a DataSource with android.media.MediaPlayer (PlayerBase's default
 * decoder), optionally resolving it first through an IDataProvider, shows the picture on a
 * SurfaceView and stacks the covers of its ReceiverGroup above it. States, position and duration
 * come from the MediaPlayer; events go to the listeners and to every receiver.
 */
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.provider.IDataProvider;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BaseVideoView extends FrameLayout {
    private static final int TIMER_PERIOD_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SurfaceView renderView;
    private final FrameLayout coverContainer;
    private final GestureDetector gestureDetector;
    private final Map<View, Integer> coverLevels = new HashMap<>();

    private MediaPlayer mediaPlayer;
    private int state = IPlayer.STATE_IDLE;
    private boolean buffering;
    private int bufferPercentage;
    private int pendingSeek;
    private float speed = 1f;
    /** Whether the decoder runs at a speed other than normal. */
    private boolean speedChanged;
    private DataSource dataSource;
    private IDataProvider dataProvider;
    private ReceiverGroup receiverGroup;
    private OnPlayerEventListener onPlayerEventListener;
    private OnErrorEventListener onErrorEventListener;
    private OnReceiverEventListener onReceiverEventListener;
    private SurfaceHolder surfaceHolder;

    private final PlayerStateGetter stateGetter = new PlayerStateGetter() {
        @Override
        public int getState() {
            return BaseVideoView.this.getState();
        }

        @Override
        public int getCurrentPosition() {
            return BaseVideoView.this.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return BaseVideoView.this.getDuration();
        }

        @Override
        public int getBufferPercentage() {
            return bufferPercentage;
        }

        @Override
        public boolean isBuffering() {
            return buffering;
        }
    };

    private final OnReceiverEventListener receiverEventRelay = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            if (receiverGroup != null) {
                for (IReceiver receiver : receiverGroup.getReceivers()) {
                    receiver.onReceiverEvent(eventCode, bundle);
                }
            }
            if (onReceiverEventListener != null) onReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    };

    private final IReceiverGroup.OnReceiverGroupChangeListener groupChangeListener =
            new IReceiverGroup.OnReceiverGroupChangeListener() {
                @Override
                public void onReceiverAdd(String key, IReceiver receiver) {
                    attachReceiver(receiver);
                }

                @Override
                public void onReceiverRemove(String key, IReceiver receiver) {
                    if (receiver instanceof BaseCover) {
                        View view = ((BaseCover) receiver).getView();
                        coverContainer.removeView(view);
                        coverLevels.remove(view);
                    }
                }
            };

    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            if (state == IPlayer.STATE_STARTED) {
                Bundle bundle = BundlePool.obtain();
                bundle.putInt(EventKey.INT_ARG1, getCurrentPosition());
                bundle.putInt(EventKey.INT_ARG2, getDuration());
                bundle.putInt(EventKey.INT_ARG3, bufferPercentage);
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
            }
            handler.postDelayed(this, TIMER_PERIOD_MS);
        }
    };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        renderView = new SurfaceView(context);
        renderView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (mediaPlayer != null) mediaPlayer.setDisplay(null);
            }
        });
        addView(renderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        coverContainer = new FrameLayout(context);
        addView(coverContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                for (OnTouchGestureListener l : gestureListeners()) l.onDown(e);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (OnTouchGestureListener l : gestureListeners()) l.onSingleTapUp(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (OnTouchGestureListener l : gestureListeners()) l.onDoubleTap(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                for (OnTouchGestureListener l : gestureListeners()) l.onScroll(e1, e2, distanceX, distanceY);
                return true;
            }
        });
    }

    private java.util.List<OnTouchGestureListener> gestureListeners() {
        java.util.List<OnTouchGestureListener> list = new java.util.ArrayList<>();
        if (receiverGroup != null) {
            for (IReceiver receiver : receiverGroup.getReceivers()) {
                if (receiver instanceof OnTouchGestureListener) list.add((OnTouchGestureListener) receiver);
            }
        }
        return list;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (OnTouchGestureListener l : gestureListeners()) l.onEndGesture();
        }
        return handled || super.onTouchEvent(event);
    }

    // ---- receivers

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        if (this.receiverGroup != null) {
            this.receiverGroup.removeOnReceiverGroupChangeListener(groupChangeListener);
            coverContainer.removeAllViews();
        }
        this.receiverGroup = receiverGroup;
        if (receiverGroup == null) return;
        receiverGroup.addOnReceiverGroupChangeListener(groupChangeListener);
        for (IReceiver receiver : receiverGroup.getReceivers()) attachReceiver(receiver);
    }

    public ReceiverGroup getReceiverGroup() {
        return receiverGroup;
    }

    private void attachReceiver(IReceiver receiver) {
        receiver.bindReceiverEventListener(receiverEventRelay);
        receiver.bindStateGetter(stateGetter);
        if (receiver instanceof BaseCover) {
            BaseCover cover = (BaseCover) receiver;
            View view = cover.getView();
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            // Covers stack by level: a cover goes below the first one of a higher level.
            int index = coverContainer.getChildCount();
            for (int i = 0; i < coverContainer.getChildCount(); i++) {
                Integer level = coverLevels.get(coverContainer.getChildAt(i));
                if (level != null && level > cover.getCoverLevel()) {
                    index = i;
                    break;
                }
            }
            coverLevels.put(view, cover.getCoverLevel());
            coverContainer.addView(view, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        this.onErrorEventListener = listener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        this.onReceiverEventListener = listener;
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (receiverGroup != null) {
            for (IReceiver receiver : receiverGroup.getReceivers()) receiver.onPlayerEvent(eventCode, bundle);
        }
        if (onPlayerEventListener != null) onPlayerEventListener.onPlayerEvent(eventCode, bundle);
    }

    private void dispatchErrorEvent(int eventCode, Bundle bundle) {
        if (receiverGroup != null) {
            for (IReceiver receiver : receiverGroup.getReceivers()) receiver.onErrorEvent(eventCode, bundle);
        }
        if (onErrorEventListener != null) onErrorEventListener.onErrorEvent(eventCode, bundle);
    }

    private void updateState(int newState) {
        state = newState;
        Bundle bundle = BundlePool.obtain();
        bundle.putInt(EventKey.INT_DATA, newState);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE, bundle);
    }

    // ---- data

    /** Resolves the source through it first; null plays sources as they are. */
    public void setDataProvider(IDataProvider dataProvider) {
        if (this.dataProvider != null) this.dataProvider.destroy();
        this.dataProvider = dataProvider;
        if (dataProvider == null) return;
        dataProvider.setOnProviderListener(new IDataProvider.OnProviderListener() {
            @Override
            public void onProviderDataStart() {
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_START, null);
            }

            @Override
            public void onProviderDataSuccess(int code, Bundle bundle) {
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_SUCCESS, bundle);
                if (code == IDataProvider.PROVIDER_CODE_SUCCESS_MEDIA_DATA && bundle != null) {
                    DataSource resolved = (DataSource) bundle.getSerializable(EventKey.SERIALIZABLE_DATA);
                    if (resolved != null) openMedia(resolved);
                }
            }

            @Override
            public void onProviderError(int code, Bundle bundle) {
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_ERROR, bundle);
                dispatchErrorEvent(OnErrorEventListener.ERROR_EVENT_DATA_PROVIDER_ERROR, bundle);
            }
        });
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        pendingSeek = dataSource == null ? 0 : dataSource.getStartPos();
        Bundle bundle = BundlePool.obtain();
        bundle.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void start() {
        start(pendingSeek);
    }

    /** Plays the data source from msc milliseconds. */
    public void start(int msc) {
        if (dataSource == null) return;
        pendingSeek = Math.max(msc, 0);
        if (dataProvider != null) {
            dataProvider.handleSourceData(dataSource);
        } else {
            openMedia(dataSource);
        }
    }

    private void openMedia(DataSource source) {
        releasePlayer();
        dataSource = source;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        buffering = false;
        bufferPercentage = 0;
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) return;
            updateState(IPlayer.STATE_PREPARED);
            Bundle bundle = BundlePool.obtain();
            bundle.putInt(EventKey.INT_ARG1, mp.getVideoWidth());
            bundle.putInt(EventKey.INT_ARG2, mp.getVideoHeight());
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, bundle);
            applySpeed();
            mp.start();
            updateState(IPlayer.STATE_STARTED);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
            if (pendingSeek > 0) seekTo(pendingSeek);
            pendingSeek = 0;
            handler.removeCallbacks(timer);
            handler.post(timer);
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mediaPlayer) return;
            updateState(IPlayer.STATE_PLAYBACK_COMPLETE);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
        });
        player.setOnSeekCompleteListener(mp -> {
            if (mp == mediaPlayer) dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (mp != mediaPlayer) return;
            bufferPercentage = percent;
            Bundle bundle = BundlePool.obtain();
            bundle.putInt(EventKey.INT_DATA, percent);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_UPDATE, bundle);
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (mp != mediaPlayer) return false;
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                buffering = true;
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START, null);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                buffering = false;
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END, null);
            }
            return true;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            Bundle bundle = BundlePool.obtain();
            bundle.putInt(EventKey.INT_ARG1, width);
            bundle.putInt(EventKey.INT_ARG2, height);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE, bundle);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp != mediaPlayer) return true;
            fail(what == MediaPlayer.MEDIA_ERROR_IO ? OnErrorEventListener.ERROR_EVENT_IO
                    : OnErrorEventListener.ERROR_EVENT_COMMON, what, extra);
            return true;
        });
        try {
            Map<String, String> headers = source.getExtra() == null ? new HashMap<>() : source.getExtra();
            player.setDataSource(getContext(), Uri.parse(source.getData()), headers);
            if (surfaceHolder != null) player.setDisplay(surfaceHolder);
            updateState(IPlayer.STATE_INITIALIZED);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START, null);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(OnErrorEventListener.ERROR_EVENT_IO, 0, 0);
        }
    }

    private void fail(int eventCode, int what, int extra) {
        updateState(IPlayer.STATE_ERROR);
        Bundle bundle = BundlePool.obtain();
        bundle.putInt(EventKey.INT_ARG1, what);
        bundle.putInt(EventKey.INT_ARG2, extra);
        dispatchErrorEvent(eventCode, bundle);
    }

    // ---- control

    private boolean inPlaybackState() {
        return mediaPlayer != null && (state == IPlayer.STATE_PREPARED || state == IPlayer.STATE_STARTED
                || state == IPlayer.STATE_PAUSED || state == IPlayer.STATE_PLAYBACK_COMPLETE);
    }

    public void pause() {
        if (mediaPlayer != null && state == IPlayer.STATE_STARTED) {
            mediaPlayer.pause();
            updateState(IPlayer.STATE_PAUSED);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
    }

    public void resume() {
        if (mediaPlayer != null && (state == IPlayer.STATE_PAUSED || state == IPlayer.STATE_PLAYBACK_COMPLETE)) {
            mediaPlayer.start();
            updateState(IPlayer.STATE_STARTED);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        }
    }

    public void seekTo(int msc) {
        if (inPlaybackState()) {
            mediaPlayer.seekTo(msc);
            Bundle bundle = BundlePool.obtain();
            bundle.putInt(EventKey.INT_DATA, msc);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
        } else {
            pendingSeek = msc;
        }
    }

    public void stop() {
        if (mediaPlayer != null && state != IPlayer.STATE_IDLE && state != IPlayer.STATE_ERROR
                && state != IPlayer.STATE_STOPPED) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // stopped before it was prepared
            }
            updateState(IPlayer.STATE_STOPPED);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
        handler.removeCallbacks(timer);
    }

    /** Stops and frees the decoder; the view can play again after a new start. */
    public void stopPlayback() {
        stop();
        releasePlayer();
        if (dataProvider != null) dataProvider.destroy();
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
        state = IPlayer.STATE_END;
    }

    private void releasePlayer() {
        handler.removeCallbacks(timer);
        if (mediaPlayer != null) {
            MediaPlayer old = mediaPlayer;
            mediaPlayer = null;
            old.release();
        }
        state = IPlayer.STATE_IDLE;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && state == IPlayer.STATE_STARTED;
    }

    public boolean isInPlaybackState() {
        return inPlaybackState();
    }

    public int getState() {
        return state;
    }

    public int getCurrentPosition() {
        return inPlaybackState() || state == IPlayer.STATE_STOPPED ? safePosition() : 0;
    }

    private int safePosition() {
        try {
            return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public int getDuration() {
        if (!inPlaybackState()) return 0;
        try {
            return mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (inPlaybackState()) applySpeed();
    }

    public float getSpeed() {
        return speed;
    }

    private void applySpeed() {
        if (mediaPlayer == null || speed == 1f && !speedChanged) return;
        speedChanged = speed != 1f;
        try {
            boolean wasPlaying = state == IPlayer.STATE_STARTED;
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            // setPlaybackParams starts a paused player: keep it paused
            if (!wasPlaying && state == IPlayer.STATE_PAUSED) mediaPlayer.pause();
        } catch (RuntimeException e) {
            // the decoder cannot change the speed of this media
        }
    }

    public void setVolume(float left, float right) {
        if (mediaPlayer != null) mediaPlayer.setVolume(left, right);
    }

    /** Changes how the picture fills the view; the surface is re-laid out with it. */
    public void setAspectRatio(AspectRatio aspectRatio) {
        LayoutParams params = (LayoutParams) renderView.getLayoutParams();
        // Here FILL_PARENT stretches the surface like MATCH_PARENT, and ORIGIN is fitted to the
        // view using the video's own ratio. PlayerBase instead crops to fill for FILL_PARENT and
        // shows ORIGIN at the video's pixel size. The size is worked out once from the current
        // view size, and nothing changes while the view is still 0 by 0. PlayerBase measures again
        // on every layout pass.
        switch (aspectRatio) {
            case AspectRatio_MATCH_PARENT:
            case AspectRatio_FILL_PARENT:
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            default: {
                int width = getWidth();
                int height = getHeight();
                float ratio = aspectRatio == AspectRatio.AspectRatio_16_9 ? 16f / 9f
                        : aspectRatio == AspectRatio.AspectRatio_4_3 ? 4f / 3f
                        : mediaPlayer != null && mediaPlayer.getVideoHeight() > 0
                        ? (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight() : 16f / 9f;
                if (width > 0 && height > 0) {
                    if (width / (float) height > ratio) {
                        params.height = height;
                        params.width = (int) (height * ratio);
                    } else {
                        params.width = width;
                        params.height = (int) (width / ratio);
                    }
                }
            }
        }
        renderView.setLayoutParams(params);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(timer);
        super.onDetachedFromWindow();
    }
}
