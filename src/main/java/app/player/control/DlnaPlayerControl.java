/*
 * Drives a DLNA renderer by posting numbered messages to a DlnaControlHandler on its own
 * HandlerThread, which init creates once. Public commands only enqueue messages. Results come back
 * through DlnaEventListenerWrapper, which holds the control weakly, and through UPnP event
 * notifications from the shared control point. Both paths update the shared playing, position and
 * duration fields and reschedule one-second polls on the same handler queue. For three seconds
 * after start, the starting flag makes stop reports count as part of startup; stops outside that
 * window end in a delayed StopCheckTask.
 */
package app.player.control;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import zenleren.callback.PlayerEventCallback;
import app.prefs.AppPrefs;
import zenleren.device.DeviceInfo;
import app.log.upload.ZenlerenLog;
import app.dlna.control.ControlManager;
import app.dlna.control.DlnaControlHandler;
import app.dlna.control.PlaybackCallback;
import app.upnp.core.ControlPoint;
import app.upnp.core.DeviceRegistry;
import app.upnp.core.Device;
import app.upnp.core.Service;
import app.upnp.event.EventNotifyListener;
import app.upnp.net.Packet;
import app.upnp.util.DeviceUtils2;
import app.upnp.xml.Node;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;

public class DlnaPlayerControl extends BaseZenlerenPlayer {

    private static final String TAG = "DlnaPlayerControl";

    /**
     * Message codes for the handler queue; here MSG_STATE_POLL and MSG_POSITION_POLL are kept to
     * one pending copy each, while MSG_PROGRESS_TICK carries its count in arg1.
     */
    private static final int MSG_DEVICE_SET = 1;
    private static final int MSG_PAUSE = 3;
    private static final int MSG_VOLUME_SET = 10;
    private static final int MSG_RESUME = 5;
    private static final int MSG_TYPE_START = 2;
    private static final int MSG_TYPE_STOP = 6;
    private static final int MSG_SEEK = 7;
    private static final int MSG_POSITION_POLL = 8;
    private static final int MSG_STATE_POLL = 11;
    private static final int MSG_PROGRESS_TICK = 12;

    /**
     * Gives the stop sent by start() half a second before the start message is handled.
     */
    private static final long DELAY_PREPARE = 500;
    private static final long STATE_POLL_DELAY = 1000;
    private static final long PROGRESS_INTERVAL = 1000;

    public HandlerThread playerThread;
    public DlnaControlHandler playerHandler;
    public DlnaEventListenerWrapper playerListener;
    /**
     * Seconds, from event 6, which divides the reported millisecond values by 1000; zeroed by
     * start() and after each StopCheckTask.
     */
    public long duration;
    public long position;
    public int zenlerenStatus;
    /**
     * duration minus position at the last report within five seconds of the end; the upper bound
     * for the progress ticks of event 14.
     */
    public long remainingTime;
    public int maxVolume = 0;
    public int volume = 0;
    /**
     * Counts onPlaybackStart calls since the last start() or stop().
     */
    public int startAttempts = 0;
    public boolean playing;
    /**
     * Set in init when the device description's manufacturer name contains a fixed substring; only
     * onPlaybackStart reads it.
     */
    public boolean huaweiDevice;
    /**
     * True from start() until the runnable it posts runs three seconds later; while set, STOPPED
     * reports are not taken as the end of playback.
     */
    public boolean starting;
    /**
     * Receives UPnP event notifications for the subscribed transport service; it is registered in
     * init and removed in releaseResources, both only when the handler has a config.
     */
    public EventNotifyListener eventNotifyListener = new EventNotifyListener() {

        @Override
        public void eventNotifyReceived(String uuid, long seq, String varName, String value) {
            ZenlerenLog.debug(TAG, " eventNotifyReceived " + " uuid:" + uuid + " seq:" + seq + " varName:" + varName + " value:" + value);
            if (!TextUtils.isEmpty(value)) {
                // Values are matched by substring, so the checks run in this order and a value
                // naming several states takes the first match.
                if (value.contains("PLAYING")) {
                    playing = true;
                    onPlaybackStart(DlnaPlayerControl.this);
                    if (eventListener != null) {
                        eventListener.onReady();
                    }
                } else if (value.contains("PAUSED_PLAYBACK")) {
                    playing = false;
                    if (eventListener != null) {
                        eventListener.onPaused();
                    }
                } else if (value.contains("STOPPED") && !starting) {
                    // The stop that start() sends first is part of starting, not the end.
                    scheduleStopCheck(DlnaPlayerControl.this);
                }
            }
        }
    };

    public void onHandlePlayerEvent(int code, Object... args) {
    }

    /**
     * Callback installed on the handler; the weak reference lets a released control be collected,
     * and releaseResources also clears ownerRef so late results are dropped.
     */
    public static class DlnaEventListenerWrapper implements PlaybackCallback {
        public WeakReference<DlnaPlayerControl> ownerRef;

        public DlnaEventListenerWrapper(DlnaPlayerControl owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onResult(int eventType, Object payload) {
            WeakReference<DlnaPlayerControl> ref = this.ownerRef;
            if (ref == null) {
                ZenlerenLog.debug(TAG, "DLNAEventListenerWrapper onEvent mReference is null");
                return;
            }
            DlnaPlayerControl owner = ref.get();
            if (owner == null) {
                ZenlerenLog.debug(TAG, "DLNAEventListenerWrapper onEvent DlnaPlayerControl is null");
                return;
            }
            ZenlerenLog.debug(TAG, "event code " + eventType);
            // Each case casts payload to the type that event carries; a wrong type throws
            // ClassCastException, which only case 6 catches.
            switch (eventType) {
                case 1:
                    ZenlerenLog.debug(TAG, "play call back");
                    // Event 1 carries a Boolean result; on success the state poll starts, and on
                    // failure an error is reported and playing is left unchanged.
                    boolean playSuccess = (Boolean) payload;
                    if (playSuccess) {
                        owner.reportState(3, playSuccess);
                        if (!owner.playing && owner.eventListener != null && !owner.playing) {
                            owner.eventListener.onReady();
                        }
                        owner.playing = true;
                        scheduleStatePoll(owner, 2);
                    } else {
                        owner.reportError(0, 210010, 210012);
                    }
                    break;
                // On success the listener hears onPaused only if playback was marked playing, and
                // playing is cleared afterwards, so repeated pause results notify once.
                case 2:
                    boolean pauseSuccess = (Boolean) payload;
                    ZenlerenLog.info(TAG, " play call back pause" + payload);
                    if (pauseSuccess) {
                        if (owner.eventListener != null && owner.playing) {
                            owner.eventListener.onPaused();
                        }
                        // Removing the pending poll before scheduling restarts the one-second wait
                        // from this result.
                        owner.cancelStatePoll();
                        scheduleStatePoll(owner, 5);
                        owner.playing = false;
                    } else {
                        owner.reportError(2, 210020, 210012);
                    }
                    break;
                case 3:
                    ZenlerenLog.info(TAG, " play call back resume");
                    boolean resumeSuccess = (Boolean) payload;
                    if (resumeSuccess) {
                        // A failed resume clears playing as well as reporting the error, so a
                        // later PLAYING state will call onReady again.
                        owner.playing = true;
                        if (owner.eventListener != null) {
                            owner.eventListener.onReady();
                        }
                        scheduleStatePoll(owner, 2);
                    } else {
                        owner.playing = false;
                        owner.reportError(2, 210040, 210012);
                    }
                    break;
                case 4:
                    ZenlerenLog.info(TAG, " play call back stop");
                    boolean stopSuccess = (Boolean) payload;
                    if (stopSuccess) {
                        // The stop that start() sends first must not clear its pending start.
                        if (!owner.starting) {
                            scheduleStopCheck(owner);
                        }
                    } else {
                        owner.reportError(2, 210030, 210012);
                    }
                    break;
                // Event 5 restarts the position poll only while playing.
                case 5:
                    if (owner.playing) {
                        onPlaybackStart(owner);
                    }
                    break;
                // Event 6 carries a map of millisecond values; position 118500 and duration 120000
                // become 118 and 120 seconds.
                case 6:
                    HashMap<?, ?> map = (HashMap<?, ?>) payload;
                    try {
                        long currentSeconds = (Long) map.get("position") / 1000;
                        long totalSeconds = (Long) map.get("duration") / 1000;
                        // The position poll is rescheduled before any check, so polling continues
                        // even when both values are zero.
                        onPlaybackStart(owner);
                        // An all-zero report leaves the stored position and duration untouched and
                        // sends no progress.
                        if (totalSeconds == 0 && currentSeconds == 0) {
                            return;
                        }
                        owner.position = currentSeconds;
                        owner.duration = totalSeconds;
                        ZenlerenLog.debug(TAG, "duration is :" + owner.duration + " position is " + owner.position);
                        if (owner.eventListener != null) {
                            owner.eventListener.onProgress(owner.duration, owner.position);
                        }
                        if (owner.duration != 0 && owner.position != 0) {
                            // At the end, or one past it (duration 120, position 121), polls stop
                            // and the stop is sent at once.
                            if (owner.duration == owner.position || owner.duration == owner.position - 1) {
                                owner.cancelProgressCheck();
                                owner.cancelStatePoll();
                                if (owner.playerHandler == null) {
                                    return;
                                }
                                owner.playerHandler.removeMessages(MSG_TYPE_STOP);
                                owner.playerHandler.sendEmptyMessage(MSG_TYPE_STOP);
                                return;
                            }
                            // Within five seconds of the end, e.g. 120 − 118 = 2, the stop is
                            // delayed 2000 ms and progress ticks replace the device polls in
                            // one-second steps.
                            owner.remainingTime = owner.duration - owner.position;
                            if (owner.duration > owner.position && owner.remainingTime <= 5) {
                                if (owner.playerHandler == null) {
                                    return;
                                }
                                owner.cancelProgressCheck();
                                owner.cancelStatePoll();
                                owner.playerHandler.removeMessages(MSG_TYPE_STOP);
                                owner.playerHandler.sendEmptyMessageDelayed(MSG_TYPE_STOP, owner.remainingTime * 1000);
                                scheduleProgressTick(owner, 1);
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        ZenlerenLog.error(TAG, e);
                        return;
                    }
                // Events 8 and 10 store the current and maximum volume that addVolume and
                // subVolume step from.
                case 8:
                    owner.volume = (Integer) payload;
                    break;
                case 9:
                    if ("1".equalsIgnoreCase((String) payload)) {
                    }
                    break;
                case 10:
                    owner.maxVolume = (Integer) payload;
                    break;
                // Event 11 is the state poll result; the poll is rescheduled for PLAYING,
                // REL_TIME, PAUSED_PLAYBACK and unknown states, but not after STOPPED or a null
                // payload.
                case 11:
                    if (payload == null) {
                        return;
                    }
                    String state = payload.toString();
                    ZenlerenLog.debug(TAG, "state------>" + state);
                    if (!TextUtils.isEmpty(state)) {
                        if (state.equals("PLAYING")) {
                            ZenlerenLog.debug(TAG, "state------> PLAYING ");
                            if (owner.eventListener != null && !owner.playing) {
                                owner.eventListener.onReady();
                            }
                            owner.playing = true;
                            onPlaybackStart(owner);
                        } else if (state.equals("REL_TIME")) {
                            onPlaybackStart(owner);
                        } else if (state.equals("STOPPED")) {
                            ZenlerenLog.debug(TAG, "state------> STOPPED ");
                            // During the startup window STOPPED is taken as the renderer still
                            // switching, so playback is assumed and the position poll restarted.
                            if (owner.starting) {
                                owner.playing = true;
                                onPlaybackStart(owner);
                                return;
                            }
                            scheduleStopCheck(owner);
                            return;
                        } else if (state.equals("PAUSED_PLAYBACK")) {
                            ZenlerenLog.debug(TAG, "state------> PAUSED ");
                            if (owner.eventListener != null && owner.playing) {
                                owner.eventListener.onPaused();
                            }
                            owner.playing = false;
                            // While paused only the state poll keeps running, so a later PLAYING
                            // state restarts position polling through onPlaybackStart.
                            owner.cancelProgressCheck();
                        }
                    }
                    scheduleStatePoll(owner, 1);
                    break;
                // Event 13 passes its Boolean to reportState but signals onReady even when it is
                // false.
                case 13:
                    ZenlerenLog.debug(TAG, "image play call back");
                    boolean imageSuccess = (Boolean) payload;
                    owner.reportState(3, imageSuccess);
                    if (owner.eventListener != null) {
                        owner.eventListener.onReady();
                    }
                    break;
                // Event 14 treats arg1 as the tick count set by scheduleProgressTick; with
                // position 118 and remainingTime 2, ticks 1 and 2 report 119 and 120, and tick 3
                // ends the chain.
                case 14:
                    if (payload != null) {
                        int elapsed = ((Message) payload).arg1;
                        if ((long) elapsed <= owner.remainingTime) {
                            long total = owner.duration;
                            long current = owner.position + (long) elapsed;
                            if (owner.eventListener != null) {
                                owner.eventListener.onProgress(total, current);
                            }
                            scheduleProgressTick(owner, elapsed + 1);
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public final void cancelStatePoll() {
        if (this.playerHandler != null) {
            this.playerHandler.removeMessages(MSG_STATE_POLL);
        }
    }

    /**
     * Keeps at most one MSG_STATE_POLL pending, one second out; the int argument is only logged.
     */
    public static void scheduleStatePoll(DlnaPlayerControl control, int context) {
        ZenlerenLog.debug(TAG, "--->" + context);
        if (control.playerHandler != null) {
            control.playerHandler.removeMessages(MSG_STATE_POLL);
            control.playerHandler.sendEmptyMessageDelayed(MSG_STATE_POLL, STATE_POLL_DELAY);
        }
    }

    /**
     * Removes only MSG_POSITION_POLL; pending progress ticks keep running.
     */
    public void cancelProgressCheck() {
        if (this.playerHandler != null) {
            this.playerHandler.removeMessages(MSG_POSITION_POLL);
        }
    }

    /**
     * Ticks are not deduplicated, so each call adds its own chain; scheduleStopCheck and start
     * clear them along with the rest of the queue.
     */
    public static void scheduleProgressTick(DlnaPlayerControl control, int value) {
        if (control.playerHandler != null) {
            Message message = Message.obtain();
            message.what = MSG_PROGRESS_TICK;
            message.arg1 = value;
            control.playerHandler.sendMessageDelayed(message, PROGRESS_INTERVAL);
        }
    }

    @Override
    public void setProgressCallback(PlayerEventCallback callback) {
        this.eventListener = callback;
    }

    /**
     * Called on every sign of playback; removing before sending keeps one position poll pending,
     * one second out, unless the handler's player info f is 103.
     */
    public static void onPlaybackStart(DlnaPlayerControl control) {
        ZenlerenLog.debug(TAG, "start " + control.playing);
        if (control.playerHandler != null) {
            LelinkPlayerInfo info = control.playerHandler.playerInfo;
            int type = info != null ? info.f : 0;
            if (type != 103) {
                control.playerHandler.removeMessages(MSG_POSITION_POLL);
                control.playerHandler.sendEmptyMessageDelayed(MSG_POSITION_POLL, PROGRESS_INTERVAL);
            }
        }
        if (control.huaweiDevice && control.playerInfo.e <= 0 && control.duration <= 0) {
            if (control.startAttempts > 1 && control.startAttempts < 2) {
                ZenlerenLog.debug(TAG, "set start position for reset");
                LelinkPlayerInfo info = control.playerHandler.playerInfo;
                if (info != null) {
                    info.e = 1;
                }
            }
        }
        control.startAttempts++;
    }

    /**
     * Clears the whole queue, including polls, ticks and any queued stop, so stop reports arriving
     * together from event 4, state 11 and the notification listener collapse into one
     * StopCheckTask 1500 ms later.
     */
    public static void scheduleStopCheck(DlnaPlayerControl control) {
        control.playerHandler.removeCallbacksAndMessages(null);
        control.playerHandler.postDelayed(new StopCheckTask(control), 1500);
    }

    /**
     * Steps down by 10 and clamps at 0: from 5 the renderer is sent 0, and at 0 nothing is sent.
     */
    @Override
    public void subVolume() {
        if (this.playerThread == null) {
            ZenlerenLog.debug(TAG, "setVoice HandlerThread is null");
            return;
        }
        if (this.volume <= 0) {
            this.volume = 0;
            return;
        }
        this.volume -= 10;
        if (this.volume < 0) {
            this.volume = 0;
        }
        ZenlerenLog.debug(TAG, "sub vlume " + this.maxVolume + " " + this.volume);
        Message message = Message.obtain();
        message.what = MSG_VOLUME_SET;
        message.obj = this.volume;
        this.playerHandler.sendMessage(message);
    }

    /**
     * Steps up by 10 from the last reported volume; nothing is sent once volume has reached
     * maxVolume, which stays 0 until event 10 arrives.
     */
    @Override
    public void addVolume() {
        if (this.playerThread == null) {
            ZenlerenLog.debug(TAG, "setVoice HandlerThread is null");
            return;
        }
        if (this.volume >= this.maxVolume) {
            this.volume = this.maxVolume;
            return;
        }
        this.volume += 10;
        ZenlerenLog.debug(TAG, "add vlume " + this.maxVolume + " " + this.volume);
        Message message = Message.obtain();
        message.what = MSG_VOLUME_SET;
        message.obj = this.volume;
        this.playerHandler.sendMessage(message);
    }

    @Override
    public void resume() {
        // Commands test playerThread rather than playerHandler; init sets both together and
        // releaseResources clears both together.
        if (this.playerThread == null) {
            ZenlerenLog.debug(TAG, "HandlerThread is null");
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_RESUME;
        this.playerHandler.sendMessage(message);
    }

    /**
     * The argument is multiplied by 1000 before queuing, so 30 is sent as 30000.
     */
    @Override
    public void seekTo(int arg) {
        if (this.playerThread == null) {
            ZenlerenLog.debug(TAG, "HandlerThread is null");
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_SEEK;
        message.arg1 = arg * 1000;
        this.playerHandler.sendMessage(message);
    }

    /**
     * Sends the given value as is, without the clamping of addVolume and subVolume, and leaves the
     * volume field unchanged.
     */
    @Override
    public void setVolume(int arg) {
        if (this.playerThread == null) {
            ZenlerenLog.debug(TAG, "setVoice HandlerThread is null");
            return;
        }
        ZenlerenLog.debug(TAG, "max vlume " + this.maxVolume + " " + this.volume);
        Message message = Message.obtain();
        message.what = MSG_VOLUME_SET;
        message.obj = arg;
        this.playerHandler.sendMessage(message);
    }

    @Override
    public void pause() {
        if (this.playerThread == null) {
            ZenlerenLog.debug(TAG, "HandlerThread is null");
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_PAUSE;
        this.playerHandler.sendMessage(msg);
    }

    /**
     * Used by release and StopCheckTask; afterwards playerThread and playerHandler are null, so
     * public commands return early until init runs again.
     */
    public void releaseResources() {
        if (this.playerHandler != null) {
            // A stop still queued (disconnect stops, then releases) is kept, so the renderer is
            // told to stop before the thread ends.
            boolean stopPending = this.playerHandler.hasMessages(MSG_TYPE_STOP);
            this.playerHandler.removeCallbacksAndMessages(null);
            if (stopPending) {
                this.playerHandler.sendEmptyMessage(MSG_TYPE_STOP);
            }
            // The control point belongs to ControlManager and is stopped only when the handler has
            // a config, the same condition under which init registered with it.
            if (this.playerHandler.config != null) {
                ControlPoint controlPoint = ControlManager.getInstance().controlPoint;
                if (controlPoint != null) {
                    controlPoint.stop();
                }
            }
            if (this.playerHandler.config != null) {
                ControlPoint controlPoint = ControlManager.getInstance().controlPoint;
                if (controlPoint != null) {
                    controlPoint.eventListenerList.remove(eventNotifyListener);
                }
            }
        }
        if (this.playerThread != null) {
            // quitSafely lets messages already due, such as the resent stop, be handled before the
            // looper ends.
            this.playerThread.quitSafely();
        }
        this.playerThread = null;
        this.playerHandler = null;
        if (this.playerListener != null) {
            // With ownerRef cleared, results still in flight hit the null-reference branch of
            // onResult.
            this.playerListener.ownerRef = null;
            this.playerListener = null;
        }
    }

    @Override
    public synchronized void start() {
        super.start();
        // The previous session's status is reported with the saved report URI only if it had a
        // position, and before zenlerenStatus is replaced from the new playerInfo.
        if (this.position > 0) {
            reportStatus(AppPrefs.getInstance().prefs.getString("key_cur_report_uri", ""), this.zenlerenStatus);
        }
        if (this.playerInfo != null) {
            this.zenlerenStatus = this.playerInfo.f;
        }
        if (this.playerThread == null) {
            ZenlerenLog.debug(TAG, "HandlerThread is null");
            return;
        }
        // The new session id reaches the handler before any message of this start is queued.
        this.resourceId = DeviceUtils2.createSessionId();
        this.playerHandler.resourceId = this.resourceId;
        this.startAttempts = 0;
        // starting is set before stop() so the stop results it triggers do not schedule a
        // StopCheckTask.
        starting = true;
        this.stop();
        this.duration = 0;
        this.position = 0;
        this.playing = false;
        this.cancelProgressCheck();
        Message message = Message.obtain();
        message.what = MSG_TYPE_START;
        message.obj = this.playerInfo;
        // Clearing the queue drops polls, ticks and any StopCheckTask left from the previous
        // session before the start message is queued 500 ms out.
        playerHandler.removeCallbacksAndMessages(null);
        playerHandler.sendMessageDelayed(message, DELAY_PREPARE);
        // Ends the startup window three seconds after start() itself, not after the delayed start
        // message.
        this.playerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                starting = false;
                ZenlerenLog.debug(TAG, "-- > isHuaweiDev " + DlnaPlayerControl.this.huaweiDevice + " mDuration " + DlnaPlayerControl.this.duration);
            }
        }, 3000);
    }

    /**
     * Runs its body only when no thread exists, so a second init keeps the first handler and
     * device.
     */
    @Override
    public void init(Context context, BrowserInfo browseInfo, LelinkServiceInfo serviceInfo) {
        this.context = context;
        this.browseInfo = browseInfo;
        this.serviceInfo = serviceInfo;
        if (this.playerThread == null) {
            // start() later reads this saved URI back to report the previous session.
            AppPrefs.getInstance().prefs.edit().putString("key_cur_report_uri", DeviceInfo.getInstance().reportUri).apply();
            ZenlerenLog.debug(TAG, "start create dlna player");
            this.playerThread = new HandlerThread("CybergarageThread");
            this.playerThread.start();
            this.playerHandler = new DlnaControlHandler(this.playerThread.getLooper());
            this.playerHandler.resourceId = this.resourceId;
            this.playerListener = new DlnaEventListenerWrapper(this);
            this.playerHandler.callback = this.playerListener;

            try {
                // Builds the device from the description at the stored location; a failure such as
                // a malformed URL is caught below and logged, leaving the handler without a
                // device.
                URL url = new URL(browseInfo.i.get("dlna_location"));
                Node deviceDoc = DeviceRegistry.getInstance().fetchDevice(url);
                Device device = null;
                if (deviceDoc != null) {
                    Node deviceRoot = deviceDoc.getNode("device");
                    if (deviceRoot != null) {
                        device = new Device(deviceDoc, deviceRoot);
                    }
                }
                if (device == null) {
                    // No description: the handler gets no device and each command reports it.
                    ZenlerenLog.warn(TAG, "no device description at " + url);
                    return;
                }
                if (!TextUtils.isEmpty(device.getManufacturer())) {
                    this.huaweiDevice = device.getManufacturer().toLowerCase().contains("huawei");
                }

                ZenlerenLog.debug(TAG, device.getFriendlyName() + " "
                        + device.getManufacturer() + "  " + device.documentRoot.getValue("manufacturerURL")
                        + "is huawei " + this.huaweiDevice);
                // Stored SSDP packet data, when present, is attached to the device's SSDP record.
                String packetData = browseInfo.i.get("ssdp_packet_data");
                if (!TextUtils.isEmpty(packetData)) {
                    Packet packet = new Packet(packetData.getBytes(), packetData.getBytes().length);
                    device.getSsdp().packet = packet;
                }

                ZenlerenLog.debug(TAG, "start createset device");
                if (this.playerHandler != null) {
                    ControlManager manager = ControlManager.getInstance();
                    // The control point is created lazily, shared through ControlManager and
                    // started on each init.
                    if (manager.controlPoint == null) {
                        manager.controlPoint = new ControlPoint("");
                    }
                    manager.controlPoint.start();
                    this.playerHandler.device = device;
                }

                if (this.playerHandler.config != null) {
                    ControlPoint controlPoint = ControlManager.getInstance().controlPoint;
                    if (controlPoint != null) {
                        controlPoint.eventListenerList.add(this.eventNotifyListener);
                    }
                }
                if (this.playerHandler.config != null) {
                    ControlManager manager = ControlManager.getInstance();
                    if (manager.controlPoint != null) {
                        // Subscribes to the AVTransport service so eventNotifyListener receives
                        // its notifications; the control point is started again after a successful
                        // subscribe.
                        Service service = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
                        if (service != null) {
                            ControlPoint controlPoint = manager.controlPoint;
                            if (controlPoint.subscribe(service, -1L)) {
                                controlPoint.start();
                            }
                        }
                    }
                }
                ZenlerenLog.debug(TAG, "isSubscribe  ");
                // Queued only after the device and subscription setup, and never when the
                // description is missing.
                this.playerHandler.sendEmptyMessage(MSG_DEVICE_SET);
            } catch (Exception e) {
                ZenlerenLog.error(TAG, e);
            }
        }

    }
    /**
     * playing and startAttempts are reset even when no thread exists; polls are cancelled before
     * the stop is queued so none follow it.
     */
    @Override
    public void stop() {
        this.playing = false;
        this.startAttempts = 0;
        if (this.playerThread == null) {
            ZenlerenLog.debug(TAG, "HandlerThread is null");
            return;
        }
        this.cancelProgressCheck();
        this.cancelStatePoll();
        Message listener = Message.obtain();
        listener.what = MSG_TYPE_STOP;
        playerHandler.sendMessage(listener);
    }

    /**
     * Polls are cancelled before releaseResources, which keeps only a stop that is already queued.
     */
    @Override
    public synchronized void release() {
        super.release();
        this.playing = false;
        this.cancelProgressCheck();
        this.cancelStatePoll();
        this.releaseResources();
    }
}
