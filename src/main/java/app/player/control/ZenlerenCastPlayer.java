/*
 * Wraps a shared pool of device services behind one player interface. It connects to devices
 * through LinkServiceController and tracks one current device and player pair. Playback calls go
 * to the current player, or to every connected pooled client when no current player is set.
 * setPlayerInfo picks, reuses or connects the target device, and start then plays either on the
 * mirror path or the normal path, sending play-start, monitor and ad reports along the way.
 * sendCommand turns numeric codes into preference writes, cloud device rotation, log uploads,
 * passthrough messages and live-connect reports. start needs playerInfo2, which setPlayerInfo or
 * connectNext must set first.
 */
package app.player.control;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.AdInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import app.util.HashUtil;
import net.jalvovia.HttpClient;
import net.jalvovia.HttpParameter;
import net.torranor.RequestConfig;
import net.evberex.StatusListener;
import device.util.DeviceUtil;
import zenleren.callback.AdCallback;
import zenleren.callback.DeviceCallback;
import zenleren.callback.InfoCallback;
import zenleren.callback.ZenlerenPlayer;
import zenleren.callback.PlayerEventCallback;
import zenleren.callback.ResultHandler;
import zenleren.callback.ServiceCallback;
import zenleren.callback.SessionTag;
import zenleren.callback.StatusTag;
import net.jalvovia.ImClient;
import app.log.upload.ZenlerenLog;
import app.zenleren.passthrough.PassthroughChannel;
import app.player.proxy.LocalProxyManager;
import d.l.d.a.publiccast.PublicCastClient;
import sdk.report.ApiConfig;
import sdk.report.CastManager;
import sdk.report.MonitorCallback;
import sdk.report.MonitorReporter;
import app.prefs.AppPrefs;
import zenleren.device.DeviceInfo;
import app.cast.service.ImLinkService;
import app.cast.service.ZenlerenBaseService;
import app.cast.service.LinkServiceController;
import app.cast.service.ServicePool;
import app.proxy.server.ProxyServer;
import app.text.ActivityNavigator;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * resourceId, sessionId and playerInfo come from BaseZenlerenPlayer. start writes resourceId, and
 * reportOtherDevice reads the inherited playerInfo, a different field from playerInfo2, which
 * every other path here uses.
 */
public class ZenlerenCastPlayer extends BaseZenlerenPlayer implements ZenlerenPlayer {

    /**
     * Handed to every LinkServiceController as its sessionCallback and pushed into pooled services
     * by setErrorCallback. It also receives the mapped upload status under code 1179655.
     */
    public ResultHandler errorCallback;
    /**
     * Always an application context, because the constructor swaps any other context for its
     * application context. The long-lived pool and proxy manager can therefore hold it.
     */
    public Context appContext;
    /**
     * The process-wide ServicePool singleton, so other players built in the same process share
     * these services and their connection state.
     */
    public ServicePool deviceManager;
    /**
     * When non-null, playback commands go only to this player. When null, pause, stop, seek,
     * volume and default commands fan out to every connected pooled client.
     */
    public BaseZenlerenPlayer currentPlayer;
    /**
     * The pooled service that owns currentPlayer. Both are set together in the onConnect callbacks
     * and cleared together by connect, addCloudDevices and disconnect.
     */
    public ZenlerenBaseService currentDevice;
    /**
     * The last live-connect string built by command 1048660. An identical next list is not
     * reported again.
     */
    public String lastReport;
    /**
     * The playback request last given to setPlayerInfo, or built by connectNext with f set to 2.
     * start throws when it is still null.
     */
    public LelinkPlayerInfo playerInfo2 = null;
    /**
     * Queue of cloud devices that connectNext consumes from index 0. Because addCloudDevices
     * stores the caller's list without copying, removals and re-appends change that list too.
     */
    public List<LelinkServiceInfo> pendingServices;
    /** Connects left in the rotation of the cloud devices last added, while none is an IM link. */
    public int cloudConnectsLeft;
    /**
     * Progress callback that start hands to exactly one client, either the current player or a
     * single chosen pooled client.
     */
    public PlayerEventCallback statusListener;
    /**
     * Besides being kept here, setAdCallback registers it with PublicCastClient. Its presence
     * alone makes start send an interactive-ad report.
     */
    public AdCallback adListener;
    /**
     * Status callback that start gives to a mirror client before starting it.
     */
    public StatusTag sourceListener;
    /**
     * The caller's connection callback. connect passes it straight to the controller, while
     * connectNext and setPlayerInfo wrap it so their own bookkeeping runs after it.
     */
    public ServiceCallback serviceListener;
    /**
     * Set together with session by command 1048641 and also persisted to preferences.
     */
    public String uuid;
    public String session;
    /**
     * Set by command 1179651. It may stay null, in which case castListener drops the events.
     */
    public InfoCallback reportCallback;
    /**
     * Registered once with PublicCastClient in the constructor. Because it forwards to whatever
     * reportCallback holds at call time, the receiver can be replaced later without
     * re-registering.
     */
    public InfoCallback castListener = new InfoCallback() {
        @Override
        public void onInfoReceived(String first, String second, String third, String fourth, String fifth) {
            if (ZenlerenCastPlayer.this.reportCallback != null) {
                ZenlerenCastPlayer.this.reportCallback.onInfoReceived(first, second, third, fourth, fifth);
            }
        }
    };
    /**
     * Set by connect, then cleared by resetServerState. While it is set, the next local-file
     * setPlayerInfo resets the proxy even if the proxy is running.
     */
    public boolean needsReset;
    /**
     * Registered with PublicCastClient as its log report listener. Each report is uploaded under
     * an id of the form A_<uid>_<millis>.
     */
    public SessionTag deviceListener = new OwnerListener(this);

    /**
     * Normalises the context, makes sure the shared pool exists, then brings up the IM connection
     * and registers castListener and deviceListener. Pool methods called later rely on
     * deviceManager being non-null.
     */
    public ZenlerenCastPlayer(Context context) {
        if (context instanceof Application) {
            this.appContext = context;
        } else {
            this.appContext = context.getApplicationContext();
        }
        // The check and the creation run under the ServicePool class lock, so two players built at
        // the same moment still end up sharing one pool.
        synchronized (ServicePool.class) {
            if (ServicePool.instance == null) {
                ServicePool.instance = new ServicePool(this.appContext);
            }
        }
        this.deviceManager = ServicePool.getInstance();
        // init runs before the getInstance calls that follow, and the IM server connect starts
        // while the player is being built.
        PublicCastClient.init(this.appContext);
        PublicCastClient.getInstance().connectToImServer();
        PublicCastClient.getInstance().castRecordStore = this.castListener;
        PublicCastClient.getInstance().logReportListener = this.deviceListener;
        // The proxy manager needs this context before setPlayerInfo asks it for proxy URLs for
        // local files.
        LocalProxyManager.getInstance().context = this.appContext;
    }

    /**
     * Collects the receiver and mode details of one started player and reports them with the given
     * state through CastManager.reportPlayStart. Both start paths pass state 1. playerInfo2 must
     * be non-null here.
     */
    public final void reportPlayStart(BaseZenlerenPlayer player, ZenlerenBaseService service, int state) {
        String modeName;
        String manufacturer;
        String modeDesc;
        boolean isDlna = player instanceof DlnaPlayerControl;
        Map<String, String> map;
        com.hpplay.sdk.source.browse.info.BrowserInfo browseInfo = player.browseInfo;
        // non-DLNA players only carry mode details when the browse info has no "a" value
        if (!isDlna && (browseInfo == null || !TextUtils.isEmpty(browseInfo.a))) {
            manufacturer = "";
            modeDesc = manufacturer;
            modeName = modeDesc;
        } else {
            // Manufacturer and mode come from the keys manufacturer, dlna_mode_desc and
            // dlna_mode_name. A null or empty map leaves all three as "". Keys missing from a
            // non-empty map give null values.
            map = player.browseInfo.i;
            if (map != null && map.size() > 0) {
                String desc = map.get("dlna_mode_desc");
                modeName = map.get("dlna_mode_name");
                modeDesc = desc;
                manufacturer = map.get("manufacturer");
            } else {
                manufacturer = "";
                modeDesc = manufacturer;
                modeName = modeDesc;
            }
        }
        // The f value of playerInfo2 is passed on as the media type argument.
        int mediaType = this.playerInfo2.f;
        com.hpplay.sdk.source.browse.info.BrowserInfo browseInfo2 = player.browseInfo;
        String receiver = "";
        // A DLNA player takes the receiver from field b of its browse info, and any other player
        // takes it from map key "u". With no browse info the receiver stays "".
        if (browseInfo2 != null) {
            if (player instanceof DlnaPlayerControl) {
                receiver = browseInfo2.b;
            } else {
                map = browseInfo2.i;
                if (map != null) {
                    receiver = map.get("u");
                }
            }
        }
        CastManager.getInstance().reportPlayStart(player.sessionId, this.resourceId, state, DeviceInfo.getInstance().uri, service.getType(), mediaType, receiver, manufacturer, modeDesc, modeName);
    }

    /**
     * Installs the list as the rotation queue and, when a new connection is needed, hands off to
     * connectNext. The counter that bounds the rotation is set by command 1048642 before this
     * runs.
     */
    public final void addCloudDevices(List<LelinkServiceInfo> list) {
        ZenlerenLog.debug("ZenlerenCastPlayer", "addCloudMirrorDevice");
        if (list == null) {
            return;
        }
        // The list is stored by reference, so connectNext removes from and appends to the caller's
        // own list.
        this.pendingServices = list;
        ZenlerenBaseService device = this.currentDevice;
        // With no current device the first queued service is connected straight away.
        if (device == null) {
            connectNext();
            return;
        }
        // Any current device other than a connected ImLinkService is disconnected. The pair is
        // cleared first, so commands fan out to pooled clients while the next service connects.
        if (!(device instanceof ImLinkService) || !device.isConnected()) {
            this.currentDevice.disconnect();
            this.currentDevice = null;
            this.currentPlayer = null;
            connectNext();
            return;
        }
        IMPlayerControl imPlayerControl = (IMPlayerControl) this.currentDevice.getClient();
        List<LelinkServiceInfo> pending = this.pendingServices;
        if (pending == null || pending.isEmpty()) {
            return;
        }
        for (LelinkServiceInfo serviceInfo : this.pendingServices) {
        }
    }

    /**
     * Mode 2 is the mode start treats as mirroring. It is allowed only when the current player is
     * a mirror player or an IM player on a cloud mirror (link type 7); every other mode is always
     * allowed.
     */
    public boolean canPlayMode(int mode) {
        if (mode != 2) {
            return true;
        }
        // With mode 2 and a null currentPlayer, isMirrorPlayer and the instanceof test are both
        // false, so the result is false. An exception from getLinkType is logged and also yields
        // false.
        try {
            if (isMirrorPlayer(this.currentPlayer)) {
                return true;
            }
            boolean isImPlayer = this.currentPlayer instanceof IMPlayerControl;
            return isImPlayer && this.currentPlayer.getLinkType() == 7;
        } catch (Exception e) {
            ZenlerenLog.error("ZenlerenCastPlayer", e);
        }
        return false;
    }

    /**
     * Tells whether the pooled service whose service info has the same e value as the given one
     * lists manifestType in its passthrough channel. Keys are compared as strings, so 12 matches
     * the key "12".
     */
    public final boolean passThroughSupported(LelinkServiceInfo serviceInfo, int manifestType) {
        boolean supported = false;
        try {
            ZenlerenLog.info("ZenlerenCastPlayer", "passThroughSupportCheck -> mainfestType = " + manifestType);
            // An empty e value returns false at once, and a null one throws and is caught, also
            // giving false.
            String uid = serviceInfo.a.e;
            if (!TextUtils.isEmpty(uid)) {
                for (ZenlerenBaseService service : this.deviceManager.getServices()) {
                    if (service.getServiceInfo() != null && TextUtils.equals(service.getServiceInfo().a.e, uid)) {
                        PassthroughChannel passthroughChannel = service.sessionCache;
                        // A matching service without a channel is skipped and the search goes on.
                        // The first match that has a channel decides the answer, even when its
                        // manifestTypes map is empty.
                        if (passthroughChannel != null) {
                            if (passthroughChannel.manifestTypes.size() > 0) {
                                Iterator<Map.Entry<String, String>> it = passthroughChannel.manifestTypes.entrySet().iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    Map.Entry<String, String> next = it.next();
                                    if (next.getKey() != null && next.getKey().equals(String.valueOf(manifestType))) {
                                        supported = true;
                                        break;
                                    }
                                }
                            }
                            return supported;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            ZenlerenLog.error("ZenlerenCastPlayer", e);
            return false;
        }
    }

    @Override
    public void connect(LelinkServiceInfo serviceInfo) {
        if (serviceInfo == null) {
            throw new IllegalArgumentException("LelinkServiceInfo can't be null");
        }
        ZenlerenLog.debug("ZenlerenCastPlayer", "connect service info:" + serviceInfo);
        PublicCastClient.getInstance().connectToImServer();
        this.currentPlayer = null;
        this.currentDevice = null;
        Map<Integer, com.hpplay.sdk.source.browse.info.BrowserInfo> browseInfos = serviceInfo.a.i;
        // A service info without browse entries gets one built from its c and d_4 values. The
        // entry is made with arguments 1 and 6, has map values vv=2 and the port, and is stored
        // with b under key 1.
        if (browseInfos == null || browseInfos.isEmpty()) {
            ZenlerenLog.debug("ZenlerenCastPlayer", ActivityNavigator.newBuilder("connect ZenlerenMultiServiceInfo :").append(serviceInfo.a.c).append(" port:").append(serviceInfo.a.d_4).toString());
            com.hpplay.sdk.source.browse.info.BrowserInfo browseInfo = new com.hpplay.sdk.source.browse.info.BrowserInfo(1, 6);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("vv", "2");
            // The same port value is written under both the zenleren and airplay keys.
            hashMap.put("lelinkport", "" + serviceInfo.a.d_4);
            hashMap.put("airplay", String.valueOf(serviceInfo.a.d_4));
            browseInfo.i = hashMap;
            com.hpplay.sdk.source.browse.info.ServiceData multiServiceInfo = serviceInfo.a;
            browseInfo.c = multiServiceInfo.c;
            browseInfo.f = multiServiceInfo.d_4;
            multiServiceInfo.b(1, browseInfo);
        }
        LinkServiceController linkServiceController = new LinkServiceController(this.appContext);
        linkServiceController.serviceInfo = serviceInfo;
        linkServiceController.sessionCallback = this.errorCallback;
        linkServiceController.listener = this.serviceListener;
        linkServiceController.init();
        // Makes the next setPlayerInfo with a local file reset the proxy through resetServerState.
        this.needsReset = true;
    }

    @Override
    public boolean trySendCommand(int what, Object... args) {
        boolean supported = false;
        if (what != 1048629) {
            if (what != 1048631) {
                if (what == 1048675) {
                    LelinkServiceInfo serviceInfo = (LelinkServiceInfo) args[0];
                    if (serviceInfo != null) {
                        supported = passThroughSupported(serviceInfo, 6);
                    }
                }
            } else {
                LelinkServiceInfo serviceInfo = (LelinkServiceInfo) args[0];
                if (serviceInfo != null) {
                    supported = passThroughSupported(serviceInfo, 15);
                }
            }
        } else {
            LelinkServiceInfo serviceInfo = (LelinkServiceInfo) args[0];
            if (serviceInfo != null) {
                supported = passThroughSupported(serviceInfo, 12);
            }
        }
        return supported;
    }

    @Override
    public void addVolume() {
        BaseZenlerenPlayer player = this.currentPlayer;
        if (player != null) {
            player.addVolume();
            return;
        }
        List<ZenlerenBaseService> services = this.deviceManager.getServices();
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).getClient() != null && services.get(i).isConnected()) {
                services.get(i).getClient().addVolume();
            }
        }
    }

    /**
     * Sends its own play report and returns true only for a DLNA player whose browse info has an
     * empty a value. Every other case returns false, and start then falls back to reportPlayStart.
     */
    public final boolean reportOtherDevice(BaseZenlerenPlayer player) {
        boolean isDlna = player instanceof DlnaPlayerControl;
        int mediaType = 0;
        if (isDlna) {
            com.hpplay.sdk.source.browse.info.BrowserInfo browseInfo = player.browseInfo;
            if (browseInfo != null && TextUtils.isEmpty(browseInfo.a)) {
                // The media type is copied only when the inherited playerInfo has f equal to 101,
                // 102 or 103. For example 102 gives mt=102, while 104 or a null playerInfo gives
                // mt=0.
                LelinkPlayerInfo info = this.playerInfo;
                if (info != null) {
                    int type = info.f;
                    if (type == 103) {
                        mediaType = 103;
                    } else if (type == 101) {
                        mediaType = 101;
                    } else if (type == 102) {
                        mediaType = 102;
                    }
                }
                Map<String, String> map = player.browseInfo.i;
                String manufacturer = "";
                String modeDesc;
                String modeName;
                if (map != null) {
                    manufacturer = map.get("manufacturer");
                    modeDesc = map.get("dlna_mode_desc");
                    modeName = map.get("dlna_mode_name");
                } else {
                    modeName = "";
                    modeDesc = "";
                }
                String receiver = player.browseInfo.b;
                CastManager castManager = CastManager.getInstance();
                String playerSessionId = player.sessionId;
                String playerResourceId = player.resourceId;
                Objects.requireNonNull(castManager);
                // Builds a query string that begins with "&" and holds st, sn, ls (current
                // millis), cs, s, uri, p, reu, rem, mt, clip, sta, mdd and mdn. The appendFour
                // calls supply the key and separator pieces in order.
                StringBuilder sb = new StringBuilder();
                sb.append("&");
                sb.append("st=");
                sb.append(1);
                sb.append("&");
                sb.append("sn=");
                sb.append(1);
                sb.append("&");
                sb.append("ls=");
                sb.append(System.currentTimeMillis());
                sb.append("&");
                ActivityNavigator.appendFour(sb, "cs=", playerSessionId, "&", "s=");
                sb.append(playerResourceId);
                sb.append("&");
                sb.append("uri=");
                sb.append(DeviceInfo.getInstance().uri);
                sb.append("&");
                sb.append("p=");
                sb.append(3);
                ActivityNavigator.appendFour(sb, "&", "reu=", receiver, "&");
                ActivityNavigator.appendFour(sb, "rem=", manufacturer, "&", "mt=");
                sb.append(mediaType);
                sb.append("&");
                sb.append("clip=");
                sb.append(DeviceUtil.getLocalIp(castManager.context));
                sb.append("&");
                sb.append("sta=");
                sb.append(1);
                sb.append("&");
                ActivityNavigator.appendFour(sb, "mdd=", modeDesc, "&", "mdn=");
                StringBuilder query = sb.append(modeName);
                RequestConfig requestConfig = new RequestConfig();
                // The full URL goes to CastManager.sendRequest wrapped as the state of a
                // RequestConfig. It is also logged at warn level.
                String url = castManager.getBaseUrl() + query.toString();
                ZenlerenLog.warn("SourceDataReport", "onPush send other device:" + url);
                requestConfig.state = new HttpParameter(ApiConfig.liveReportUrl, url, 3);
                castManager.sendRequest(requestConfig);
                return true;
            }
        }
        return false;
    }

    public final boolean isMirrorPlayer(BaseZenlerenPlayer player) {
        // The test behind mirror starts in start, the mode-2 check in canPlayMode, canConnect and
        // isSupported.
        return (player instanceof ZenlerenPlayerController) || (player instanceof NewZenlerenPlayerControl);
    }

    /**
     * Connects the head of the queue and records it as the target of playerInfo2. The previous
     * target is moved to the tail, which turns the queue into a rotation.
     */
    public void connectNext() {
        LinkServiceController linkServiceController = new LinkServiceController(this.appContext);
        // Example: with queue [A,B,C] and no playerInfo2, A is targeted and the queue becomes
        // [B,C]. On the next call B is targeted and A is appended, giving [C,A].
        LelinkServiceInfo nextService = this.pendingServices.remove(0);
        LelinkPlayerInfo info = this.playerInfo2;
        if (info == null) {
            this.playerInfo2 = new LelinkPlayerInfo();
            // A player info made here has f set to 2, which is the mode start handles as
            // mirroring.
            this.playerInfo2.f = 2;
        } else {
            // the previously targeted device goes back into the queue
            this.pendingServices.add(info.a);
        }
        this.playerInfo2.a = nextService;
        linkServiceController.serviceInfo = nextService;
        linkServiceController.sessionCallback = this.errorCallback;
        linkServiceController.listener = new ServiceCallback() {
            @Override
            public void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra) {
                ServiceCallback serviceCallback = ZenlerenCastPlayer.this.serviceListener;
                if (serviceCallback != null) {
                    serviceCallback.onDisconnect(serviceInfo, what, extra);
                }
                // Reports a connect failure for every added-service callback except extra code
                // 212012, and only when both a device and a player are set.
                if (ZenlerenCastPlayer.this.currentDevice != null && ZenlerenCastPlayer.this.currentPlayer != null && extra != 212012) {
                    ZenlerenLog.debug("ZenlerenCastPlayer", ActivityNavigator.newBuilder("connect failed --> ").append(ZenlerenCastPlayer.this.currentDevice.getType()).toString());
                    CastManager castManager = CastManager.getInstance();
                    BaseZenlerenPlayer player = ZenlerenCastPlayer.this.currentPlayer;
                    castManager.reportConnectResult(player.sessionId, player.resourceId, 1, 2, String.valueOf(210013), null);
                }
            }

            @Override
            public void onConnect(LelinkServiceInfo serviceInfo, int what) {
                ZenlerenLog.debug("ZenlerenCastPlayer", "-----> connect imm dev");
                ServiceCallback serviceCallback = ZenlerenCastPlayer.this.serviceListener;
                if (serviceCallback != null) {
                    serviceCallback.onConnect(serviceInfo, what);
                }
                if (ZenlerenCastPlayer.this.deviceManager.getServices().size() > 0) {
                    ZenlerenCastPlayer castPlayer = ZenlerenCastPlayer.this;
                    // The last pooled service is taken to be the one just connected and becomes
                    // the current device, and its client becomes the current player.
                    castPlayer.currentDevice = castPlayer.deviceManager.getServices().get(ZenlerenCastPlayer.this.deviceManager.getServices().size() - 1);
                    ZenlerenCastPlayer castPlayer2 = ZenlerenCastPlayer.this;
                    castPlayer2.currentPlayer = castPlayer2.currentDevice.getClient();
                    ZenlerenLog.debug("ZenlerenCastPlayer", ActivityNavigator.newBuilder("connectType-->").append(ZenlerenCastPlayer.this.currentDevice.getType()).toString());
                    BaseZenlerenPlayer player = ZenlerenCastPlayer.this.currentPlayer;
                    if (player != null) {
                        player.setPlayerInfo(ZenlerenCastPlayer.this.playerInfo2);
                        try {
                            // A start failure is only logged, so the rotation below still goes on.
                            ZenlerenCastPlayer.this.currentPlayer.start();
                        } catch (Exception e) {
                            ZenlerenLog.error("ZenlerenCastPlayer", e);
                        }
                        // Example: command 1048642 with three devices sets cloudConnectsLeft to 3.
                        // Non-IM connects decrement it to 2, 1 and then 0, and at 0 no further
                        // rotation starts. Because of the short-circuit, the counter is not
                        // decremented while the device is an ImLinkService.
                        List<LelinkServiceInfo> pending = ZenlerenCastPlayer.this.pendingServices;
                        // Reconnects to the remaining queued services. addCloudDevices drops the
                        // current device unless it is a connected ImLinkService; without one, the
                        // rotation ends once each device added was connected.
                        if (pending != null && pending.size() > 0 && (ZenlerenCastPlayer.this.currentDevice instanceof ImLinkService
                                || --ZenlerenCastPlayer.this.cloudConnectsLeft > 0)) {
                            ZenlerenCastPlayer castPlayer3 = ZenlerenCastPlayer.this;
                            castPlayer3.addCloudDevices(castPlayer3.pendingServices);
                        }
                    }
                }
            }
        };
        linkServiceController.init();
    }

    @Override
    public void sendCommand(int what, Object... args) {
        switch (what) {
            // args[0] must be a Boolean. It is saved under is_system_app with apply, which writes
            // asynchronously.
            case 1048617:
                AppPrefs systemAppPrefs = AppPrefs.getInstance();
                boolean isSystemApp = ((Boolean) args[0]).booleanValue();
                systemAppPrefs.prefs.edit().putBoolean("is_system_app", isSystemApp).apply();
                return;
            case 1048641:
                // uuid and session are stored both in fields and in preferences. The log line
                // shows the uuid but prints "***" in place of a non-empty session.
                this.uuid = (String) args[0];
                this.session = (String) args[1];
                AppPrefs uuidPrefs = AppPrefs.getInstance();
                String uuidValue = this.uuid;
                uuidPrefs.prefs.edit().putString("key_uuid", uuidValue).apply();
                AppPrefs sessionPrefs = AppPrefs.getInstance();
                String sessionValue = this.session;
                sessionPrefs.prefs.edit().putString("key_session", sessionValue).apply();
                ActivityNavigator.logAndAppend(new StringBuilder().append("vip info ").append(this.uuid).append("  "), TextUtils.isEmpty(this.session) ? "" : "***", "ZenlerenCastPlayer");
                return;
            case 1048642:
                // A null list gives a count of 0, and addCloudDevices then returns at once.
                this.cloudConnectsLeft = args[0] == null ? 0 : ((List) args[0]).size();
                addCloudDevices((List) args[0]);
                return;
            case 1048643:
                List removedServices = (List) args[0];
                ZenlerenLog.debug("ZenlerenCastPlayer", "removeCloudMirrorDevice");
                return;
            case 1048644:
                // All three strings are parsed before any write. A bad value such as
                // ("4000","1000","x") throws, is logged, and leaves all three preferences as they
                // were.
                int frameBitrate = 0;
                try {
                    String maxText = (String) args[0];
                    String minText = (String) args[1];
                    String frameText = (String) args[2];
                    int maxBitrate = Integer.valueOf(maxText).intValue();
                    int minBitrate = Integer.valueOf(minText).intValue();
                    frameBitrate = Integer.valueOf(frameText).intValue();
                    AppPrefs.getInstance().prefs.edit().putInt("maxbitrate", maxBitrate).apply();
                    AppPrefs.getInstance().prefs.edit().putInt("minbitrate", minBitrate).apply();
                    AppPrefs.getInstance().prefs.edit().putInt("framebitrate", frameBitrate).apply();
                    return;
                } catch (Exception e) {
                    ZenlerenLog.error("ZenlerenCastPlayer", e);
                    return;
                }
            case 1048648:
                // Stores args[0] under key_username through the saveString helper.
                AppPrefs userPrefs = AppPrefs.getInstance();
                String userName = (String) args[0];
                ActivityNavigator.saveString(userPrefs.prefs, "key_username", userName);
                return;
            case 1048659:
                // Both values default to "". If args holds only one element, eventType keeps
                // args[0] and eventData stays "", since the assignments run in order before the
                // exception.
                String eventType = "";
                String eventData = eventType;
                try {
                    eventType = (String) args[0];
                    eventData = (String) args[1];
                } catch (Exception e) {
                    ZenlerenLog.warn("ZenlerenCastPlayer", e.toString());
                }
                String uploadId = ActivityNavigator.newBuilder("A_").append(DeviceInfo.getInstance().getUid()).append("_").append(System.currentTimeMillis()).toString();
                // The upload status is mapped before it is reported under code 1179655: 200 to 1,
                // 400 to 2, 406 to 3, 405 to 4, and any other status, 202 included, to -1.
                ZenlerenLog.upload(this.appContext, ApiConfig.uploadUrl, null, uploadId, eventType, eventData, new StatusListener() {
                    @Override
                    public void onStatusChanged(int status) {
                        ZenlerenLog.debug("ZenlerenCastPlayer", "uploadStatus i =" + status);
                        int result = -1;
                        if (status != 200) {
                            if (status != 202) {
                                if (status != 400) {
                                    if (status != 405) {
                                        if (status == 406) {
                                            result = 3;
                                        }
                                    } else {
                                        result = 4;
                                    }
                                } else {
                                    result = 2;
                                }
                            }
                        } else {
                            result = 1;
                        }
                        ResultHandler resultHandler = ZenlerenCastPlayer.this.errorCallback;
                        if (resultHandler != null) {
                            resultHandler.onCodeMessage(1179655, "" + result);
                        }
                    }
                });
                // After the upload starts, the same upload id is announced to the current device
                // through postCommand with code 21. postCommand picks the pooled service by the
                // uid in this JSON. With no current player the lookup throws, and the warning is
                // logged with nothing posted.
                JSONObject payload = new JSONObject();
                try {
                    payload.put("uid", this.currentPlayer.serviceInfo.a.e);
                    payload.put("manifestVer", 1);
                    payload.put("euqid", uploadId);
                    payload.put("et", eventType);
                    postCommand(21, payload.toString());
                    return;
                } catch (Exception e) {
                    ZenlerenLog.warn("ZenlerenCastPlayer", e.toString());
                    return;
                }
            case 1048660:
                // Needs a list in args[0] and a service info in args[1]. If either is missing, or
                // the list is empty, the command does nothing.
                if (args[0] != null && (args[0] instanceof List) && args[1] != null && (args[1] instanceof LelinkServiceInfo)) {
                    List<LelinkServiceInfo> infos = (List) args[0];
                    LelinkServiceInfo target = (LelinkServiceInfo) args[1];
                    if (infos != null && infos.size() != 0 && target != null) {
                        ZenlerenLog.info("ZenlerenCastPlayer", ActivityNavigator.newBuilder("reportLiveConnect zenlerenServiceInfos = ").append(infos.size()).toString());
                        try {
                            StringBuffer buffer = new StringBuffer();
                            int index = 0;
                            // Each service info becomes hasUid#ip#mac#manufacturer#receiver#uid,
                            // and entries are joined by commas. Infos with no browse entries add
                            // nothing but still get a comma, so two such infos give ",".
                            while (index < infos.size()) {
                                LelinkServiceInfo info = infos.get(index);
                                Map<Integer, com.hpplay.sdk.source.browse.info.BrowserInfo> browseInfos = info.a.i;
                                if (browseInfos != null && browseInfos.size() > 0) {
                                    String uid = info.a.e;
                                    String hasUid = "0";
                                    if (!TextUtils.isEmpty(uid)) {
                                        hasUid = "1";
                                    } else {
                                        uid = "";
                                    }
                                    Iterator<Map.Entry<Integer, com.hpplay.sdk.source.browse.info.BrowserInfo>> iterator = browseInfos.entrySet().iterator();
                                    String ip = "";
                                    String mac = ip;
                                    String manufacturer = mac;
                                    String receiver = manufacturer;
                                    // When there are several browse entries, later entries
                                    // overwrite earlier ones. An entry whose d_4 is 3 sets
                                    // manufacturer and takes the receiver from field b with every
                                    // "#" removed, so the field count stays fixed. Other entries
                                    // take the receiver from key "u" and keep any manufacturer
                                    // already found.
                                    while (iterator.hasNext()) {
                                        com.hpplay.sdk.source.browse.info.BrowserInfo value = iterator.next().getValue();
                                        if (value != null) {
                                            Map<String, String> extras = value.i;
                                            String macValue = extras.get("devicemac");
                                            if (TextUtils.isEmpty(macValue)) {
                                                macValue = "";
                                            }
                                            String ipValue = value.c;
                                            if (value.d_4 == 3) {
                                                String manufacturerValue = extras.get("manufacturer");
                                                String manufacturerText = TextUtils.isEmpty(manufacturerValue) ? "" : manufacturerValue;
                                                receiver = value.b;
                                                if (receiver.contains("#")) {
                                                    receiver = receiver.replace("#", "");
                                                }
                                                manufacturer = manufacturerText;
                                                mac = macValue;
                                                ip = ipValue;
                                            } else {
                                                receiver = extras.get("u");
                                                mac = macValue;
                                                ip = ipValue;
                                            }
                                        }
                                    }
                                    buffer.append(hasUid);
                                    buffer.append("#");
                                    buffer.append(ip);
                                    buffer.append("#");
                                    buffer.append(mac);
                                    buffer.append("#");
                                    buffer.append(manufacturer);
                                    buffer.append("#");
                                    buffer.append(receiver);
                                    buffer.append("#");
                                    buffer.append(uid);
                                }
                                if (index < infos.size() - 1) {
                                    buffer.append(",");
                                }
                                index++;
                            }
                            // skip the report when the device list did not change
                            if (!TextUtils.isEmpty(this.lastReport) && TextUtils.equals(this.lastReport, buffer.toString().trim())) {
                                return;
                            }
                            // lastReport is updated before the target lookup. If the target
                            // service is not pooled, nothing is sent, and the same list is still
                            // skipped next time.
                            this.lastReport = buffer.toString().trim();
                            ZenlerenLog.info("ZenlerenCastPlayer", "reportLiveConnect dll = " + this.lastReport);
                            ZenlerenBaseService targetService = this.deviceManager.findService(target);
                            if (targetService != null) {
                                CastManager.getInstance().reportLiveConnect(targetService.sessionId, this.lastReport);
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            ZenlerenLog.error("ZenlerenCastPlayer", e);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 1179651:
                this.reportCallback = (InfoCallback) args[0];
                return;
            case 1179652:
                // String.valueOf turns missing objects into "null", but args must still hold four
                // elements. Current playback is stopped before the module takes over.
                String first = String.valueOf(args[0]);
                String second = String.valueOf(args[1]);
                String third = String.valueOf(args[2]);
                String fourth = String.valueOf(args[3]);
                stop();
                DeviceCallback deviceCallback = null;
                try {
                    // The optional module is found by class name and its static getInstance. If it
                    // is absent or fails, the error is logged and the command ends without effect.
                    deviceCallback = (DeviceCallback) Class.forName("com.hpplay.sdk.source.cloud.mirror.youme.CloudMirrorImpl").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                    ZenlerenLog.debug("ModuleLoader", "com.hpplay.sdk.source.cloud.mirror.youme.CloudMirrorImpl initializ success");
                } catch (Exception e) {
                    ZenlerenLog.error("ModuleLoader", e);
                }
                if (deviceCallback != null) {
                    deviceCallback.onDeviceConnected(this.appContext, first, second, third, fourth);
                    return;
                }
                return;
            default:
                // Codes not handled above go to the current player, or to every connected pooled
                // client.
                BaseZenlerenPlayer player = this.currentPlayer;
                if (player != null) {
                    player.sendCommand(what, args);
                    return;
                }
                List<ZenlerenBaseService> services = this.deviceManager.getServices();
                for (int i = 0; i < services.size(); i++) {
                    if (services.get(i).getClient() != null && services.get(i).isConnected()) {
                        services.get(i).getClient().sendCommand(what, args);
                    }
                }
                return;
        }
    }

    @Override
    public void setErrorCallback(ResultHandler resultHandler) {
        this.errorCallback = resultHandler;
        if (this.deviceManager.getServices() == null || this.deviceManager.getServices().size() <= 0) {
            return;
        }
        Iterator<ZenlerenBaseService> it = this.deviceManager.getServices().iterator();
        while (it.hasNext()) {
            ZenlerenBaseService next = it.next();
            next.sessionCallback = resultHandler;
            PassthroughChannel passthroughChannel = next.sessionCache;
            if (passthroughChannel != null) {
                passthroughChannel.callback = resultHandler;
            }
        }
    }

    @Override
    public void setServiceCallback(ServiceCallback serviceCallback) {
        this.serviceListener = serviceCallback;
    }

    @Override
    public List<LelinkServiceInfo> getServices() {
        try {
            List<ZenlerenBaseService> services = this.deviceManager.getServices();
            CopyOnWriteArrayList<LelinkServiceInfo> serviceInfos = new CopyOnWriteArrayList<>();
            if (services != null) {
                for (int i = 0; i < services.size(); i++) {
                    if (services.get(i) != null) {
                        serviceInfos.add(services.get(i).wrappedInfo);
                    }
                }
            }
            return serviceInfos;
        } catch (Exception e) {
            ZenlerenLog.error("ZenlerenCastPlayer", e);
            return null;
        }
    }

    @Override
    public void pause() {
        BaseZenlerenPlayer player = this.currentPlayer;
        if (player != null) {
            player.pause();
            return;
        }
        List<ZenlerenBaseService> services = this.deviceManager.getServices();
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).getClient() != null && services.get(i).isConnected()) {
                services.get(i).getClient().pause();
            }
        }
    }

    @Override
    public void setProgressCallback(PlayerEventCallback progressCallback) {
        this.statusListener = progressCallback;
    }

    @Override
    public void setStatusCallback(StatusTag statusCallback) {
        this.sourceListener = statusCallback;
    }

    @Override
    public void setAdCallback(AdCallback adCallback) {
        this.adListener = adCallback;
        PublicCastClient.getInstance().interactiveAdListener = adCallback;
    }

    @Override
    public void postCommand(int what, Object... args) {
        List<ZenlerenBaseService> services = this.deviceManager.getServices();
        if (services == null) {
            return;
        }
        try {
            String uid = new JSONObject(String.valueOf(args[0])).optString("uid");
            for (ZenlerenBaseService service : services) {
                if (TextUtils.equals(uid, service.getServiceInfo().a.e)) {
                    PassthroughChannel passthroughChannel = service.sessionCache;
                    if (passthroughChannel != null) {
                        passthroughChannel.sendPassthroughData(null, what, passthroughChannel.remoteUid, args);
                    }
                }
            }
        } catch (Exception e) {
            ZenlerenLog.error("ZenlerenCastPlayer", e);
        }
    }

    @Override
    public void release() {
        BaseZenlerenPlayer player = this.currentPlayer;
        if (player != null) {
            player.stop();
        }
        Objects.requireNonNull(PublicCastClient.getInstance());
        ImClient.getInstance().disconnect();
        LocalProxyManager localProxyManager = LocalProxyManager.getInstance();
        ProxyServer proxyServer = localProxyManager.proxyServer;
        if (proxyServer != null) {
            proxyServer.stop();
            localProxyManager.proxyServer = null;
        }
        ZenlerenLog.info("ZenlerenServerInstance", "stop server");
        List<ZenlerenBaseService> services = this.deviceManager.getServices();
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i) != null) {
                services.get(i).disconnect();
            }
        }
    }

    @Override
    public void setPlayerInfo(LelinkPlayerInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("LelinkPlayerInfo can't be null");
        }
        this.playerInfo2 = info;
        // A path in d_4 with no URL in c is served through the local proxy. Failing that, uri w is
        // turned into a path first. resetServerState runs before the URL is requested, so the
        // proxy is restarted when needed.
        if (!TextUtils.isEmpty(info.d_4) && TextUtils.isEmpty(info.c)) {
            resetServerState();
            info.c = LocalProxyManager.getInstance().getProxyUrl(info.d_4);
        } else if (info.w != null) {
            resetServerState();
            String path = info.w.toString();
            if (!TextUtils.isEmpty(path)) {
                info.d_4 = path;
                ZenlerenLog.debug("ZenlerenCastPlayer", " uri convert to path :" + path);
                info.c = LocalProxyManager.getInstance().getProxyUrl(info.d_4);
            } else {
                ZenlerenLog.debug("ZenlerenCastPlayer", " uri convert to path failed ");
            }
        }
        ActivityNavigator.logAndAppend(ActivityNavigator.newBuilder("player url ---> "), info.c, "ZenlerenCastPlayer");
        LelinkServiceInfo serviceInfo = info.a;
        int index = 0;
        if (serviceInfo != null) {
            ZenlerenBaseService device;
            // The current player is reused only while its device is connected, matches info.a, and
            // allows mode f.
            if (this.currentPlayer != null && (device = this.currentDevice) != null && device.isConnected() && this.deviceManager.isSameService(info.a, this.currentDevice.getServiceInfo()) && canPlayMode(info.f)) {
                this.currentPlayer.setPlayerInfo(info);
            } else {
                ZenlerenBaseService foundService = this.deviceManager.findService(info.a);
                this.currentDevice = foundService;
                // The assignment inside the condition sets currentPlayer only once the found
                // service is confirmed connected with a client. Any failed test, or a refused
                // mode, falls into the reconnect branch.
                if (foundService == null || foundService.getClient() == null || !this.currentDevice.isConnected() || (this.currentPlayer = this.currentDevice.getClient()) == null || !canPlayMode(info.f)) {
                    ZenlerenBaseService oldDevice = this.currentDevice;
                    if (oldDevice != null) {
                        oldDevice.disconnect();
                    }
                    this.currentPlayer = null;
                    try {
                        if (this.deviceManager.getServices().size() > 0) {
                            ZenlerenLog.debug("ZenlerenCastPlayer", "disconnect other devs");
                            // The loop calls disconnect for every pooled service. disconnect
                            // stops and removes each one it matches, so the loop walks the list
                            // from the end to reach every entry.
                            for (int i = this.deviceManager.getServices().size() - 1; i >= 0; i--) {
                                disconnect(this.deviceManager.getServices().get(i).getServiceInfo());
                            }
                        }
                    } catch (Exception e) {
                        ZenlerenLog.error("ZenlerenCastPlayer", e);
                    }
                    // The wrapped callback's onConnect calls this.start() itself, unlike
                    // connectNext, so playback begins without another call from the caller.
                    LinkServiceController linkServiceController = new LinkServiceController(this.appContext);
                    linkServiceController.listener = new ServiceCallback() {
                        @Override
                        public void onDisconnect(LelinkServiceInfo addedInfo, int what, int extra) {
                            ServiceCallback serviceCallback = ZenlerenCastPlayer.this.serviceListener;
                            if (serviceCallback != null) {
                                serviceCallback.onDisconnect(addedInfo, what, extra);
                            }
                            if (ZenlerenCastPlayer.this.currentDevice != null) {
                                ZenlerenLog.debug("ZenlerenCastPlayer", ActivityNavigator.newBuilder("connect failed --> ").append(ZenlerenCastPlayer.this.currentDevice.getType()).toString());
                                if (ZenlerenCastPlayer.this.currentDevice.getType() == 2) {
                                    boolean isImService = ZenlerenCastPlayer.this.currentDevice instanceof ImLinkService;
                                }
                            }
                            ZenlerenLog.debug("ZenlerenCastPlayer", "connect failed --> 210013");
                        }

                        @Override
                        public void onConnect(LelinkServiceInfo removedInfo, int what) {
                            ZenlerenLog.debug("ZenlerenCastPlayer", "-----> connect imm dev");
                            ServiceCallback serviceCallback = ZenlerenCastPlayer.this.serviceListener;
                            if (serviceCallback != null) {
                                serviceCallback.onConnect(removedInfo, what);
                            }
                            if (ZenlerenCastPlayer.this.deviceManager.getServices().size() > 0) {
                                ZenlerenCastPlayer castPlayer = ZenlerenCastPlayer.this;
                                // As in connectNext, the last pooled service is taken as the one
                                // that just connected, and playerInfo2 is handed to its client
                                // before start.
                                castPlayer.currentDevice = castPlayer.deviceManager.getServices().get(ZenlerenCastPlayer.this.deviceManager.getServices().size() - 1);
                                ZenlerenCastPlayer castPlayer2 = ZenlerenCastPlayer.this;
                                castPlayer2.currentPlayer = castPlayer2.currentDevice.getClient();
                                ZenlerenLog.debug("ZenlerenCastPlayer", ActivityNavigator.newBuilder("connectType-->").append(ZenlerenCastPlayer.this.currentDevice.getType()).toString());
                                BaseZenlerenPlayer player = ZenlerenCastPlayer.this.currentPlayer;
                                if (player != null) {
                                    player.setPlayerInfo(ZenlerenCastPlayer.this.playerInfo2);
                                    ZenlerenLog.debug("startplaysss", "  connect start  ");
                                    ZenlerenCastPlayer.this.start();
                                }
                            }
                        }
                    };
                    linkServiceController.sessionCallback = this.errorCallback;
                    linkServiceController.serviceInfo = info.a;
                    int mediaType = this.playerInfo2.f;
                    linkServiceController.init();
                    // Returning here skips the fan-out below. The new device receives the info
                    // only in the onConnect callback.
                    return;
                }
                this.currentPlayer.setPlayerInfo(info);
            }
        }
        // Reached after reusing or adopting a device, or when info.a is null. Every pooled client
        // receives the info, the current player included.
        List<ZenlerenBaseService> services = this.deviceManager.getServices();
        while (index < services.size()) {
            if (services.get(index).getClient() != null) {
                services.get(index).getClient().setPlayerInfo(info);
            }
            index++;
        }
    }

    @Override
    public void seekTo(int position) {
        BaseZenlerenPlayer player = this.currentPlayer;
        if (player != null) {
            player.seekTo(position);
            return;
        }
        List<ZenlerenBaseService> services = this.deviceManager.getServices();
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).getClient() != null && services.get(i).isConnected()) {
                services.get(i).getClient().seekTo(position);
            }
        }
    }

    @Override
    public void setVolume(int volume) {
        BaseZenlerenPlayer player = this.currentPlayer;
        if (player != null) {
            player.setVolume(volume);
            return;
        }
        List<ZenlerenBaseService> services = this.deviceManager.getServices();
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).getClient() != null && services.get(i).isConnected()) {
                services.get(i).getClient().setVolume(volume);
            }
        }
    }

    @Override
    public void resume() {
        BaseZenlerenPlayer player = this.currentPlayer;
        if (player != null) {
            player.resume();
            return;
        }
        List<ZenlerenBaseService> services = this.deviceManager.getServices();
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).getClient() != null && services.get(i).isConnected()) {
                services.get(i).getClient().resume();
            }
        }
    }

    @Override
    public void hideAd(AdInfo adInfo, int duration) {
        if (adInfo != null) {
            AdInfo parentAd = adInfo.t;
            CastManager.getInstance().reportAdEvent(100, adInfo.c, parentAd != null ? parentAd.c : 0, adInfo.a, 0, duration, "10");
        } else {
            ZenlerenLog.warn("ZenlerenCastPlayer", "onAdShow adinfo is null");
        }
    }

    @Override
    public void subVolume() {
        BaseZenlerenPlayer player = this.currentPlayer;
        if (player != null) {
            player.subVolume();
            return;
        }
        List<ZenlerenBaseService> services = this.deviceManager.getServices();
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).getClient() != null && services.get(i).isConnected()) {
                services.get(i).getClient().subVolume();
            }
        }
    }

    @Override
    public void showAd(AdInfo adInfo, int position, int duration) {
        if (adInfo != null) {
            AdInfo parentAd = adInfo.t;
            CastManager.getInstance().reportAdEvent(102, adInfo.c, parentAd != null ? parentAd.c : 0, adInfo.a, position, duration, "10");
        } else {
            ZenlerenLog.warn("ZenlerenCastPlayer", "onAdClosed adinfo is null");
        }
    }

    @Override
    public void start() {
        AppPrefs appPrefs = AppPrefs.getInstance();
        String reportUri = DeviceInfo.getInstance().uri;
        // The old uri is saved before being replaced. If playerInfo2 is null the uri is left
        // unchanged and the exception below is thrown.
        ActivityNavigator.saveString(appPrefs.prefs, "key_cur_report_uri", reportUri);
        if (this.playerInfo2 != null) {
            String source = this.playerInfo2.c;
            if (TextUtils.isEmpty(source)) {
                source = this.playerInfo2.d_4;
            }
            // The new uri is the upper-cased hex hash of the source plus the current millis. The
            // source is c, or d_4 when c is empty.
            DeviceInfo.getInstance().uri = HashUtil.toMd5Hex(source + String.valueOf(System.currentTimeMillis())).toUpperCase();
        }
        if (this.playerInfo2 == null) {
            throw new IllegalArgumentException("LelinkPlayerInfo can't be null");
        }
        ZenlerenLog.debug("ZenlerenCastPlayer", "ZenlerenPlayerImpl start");
        if (this.playerInfo2.f == 2) {
            // The mirror session id is the upper-cased hash of hid, uid, millis and a random
            // number. If the hash comes back empty, the raw seed is used.
            String seed = DeviceInfo.getInstance().getHid() + DeviceInfo.getInstance().getUid() + System.currentTimeMillis() + Math.random();
            String hashed = HashUtil.toMd5Hex(seed);
            if (!TextUtils.isEmpty(hashed)) {
                seed = hashed;
            }
            String mirrorSession = seed.toUpperCase();
            Iterator<ZenlerenBaseService> it = this.deviceManager.getServices().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ZenlerenBaseService next = it.next();
                // Only the first pooled service matching playerInfo2.a is handled, because of the
                // break. If none matches, nothing starts.
                if (this.deviceManager.isSameService(this.playerInfo2.a, next.getServiceInfo())) {
                    BaseZenlerenPlayer client = next.getClient();
                    if (client != null) {
                        client.mirrorSessionId = mirrorSession;
                        if (isMirrorPlayer(client)) {
                            client.setStatusCallback(this.sourceListener);
                            client.setProgressCallback(this.statusListener);
                            client.setPlayerInfo(this.playerInfo2);
                            try {
                                ZenlerenLog.debug("ZenlerenCastPlayer", "  start mirror ");
                                PassthroughChannel passthroughChannel = client.sdkConfig;
                                if (passthroughChannel != null) {
                                    Objects.requireNonNull(passthroughChannel);
                                }
                                client.start();
                            } catch (Exception e) {
                                ZenlerenLog.error("ZenlerenCastPlayer", e);
                            }
                        } else {
                            // A matching client that is not a mirror player gets failure code
                            // 211004. It is reported with the current player's ids and passed to
                            // the progress callback together with 211000.
                            boolean isImPlayer = client instanceof IMPlayerControl;
                            CastManager castManager = CastManager.getInstance();
                            BaseZenlerenPlayer player = this.currentPlayer;
                            castManager.reportMirrorFail(player.sessionId, player.resourceId, mirrorSession, 1, 2, String.valueOf(211004), null);
                            PlayerEventCallback progressCallback = this.statusListener;
                            if (progressCallback != null) {
                                progressCallback.onSizeChanged(211000, 211004);
                            }
                        }
                    }
                    break;
                }
            }
            ZenlerenLog.debug("startplaysss", "  over ");
            return;
        }
        List<ZenlerenBaseService> services = this.deviceManager.getServices();
        LelinkPlayerInfo info = this.playerInfo2;
        if (info == null) {
            ZenlerenLog.warn("ZenlerenCastPlayer", "start mDataSource is null");
            return;
        }
        int index = 0;
        // Three cases. With a target and a current player, only the current player starts. With a
        // target but no current player, nothing happens, because setPlayerInfo's onConnect calls
        // start later. With no target, every usable pooled client starts.
        if (info.a == null || this.currentPlayer == null) {
            if (info.a != null) {
                return;
            }
            this.currentPlayer = null;
            if (services != null && !services.isEmpty()) {
                int size = services.size();
                boolean callbackSet = false;
                while (index < size) {
                    ZenlerenBaseService service = services.get(index);
                    BaseZenlerenPlayer client = service.getClient();
                    // A client starts only when its service is connected and not closed. Start
                    // failures and report failures are logged separately, so the reports still go
                    // out after a failed start.
                    if (client != null && service.isConnected() && !service.closed) {
                        try {
                            client.start();
                        } catch (Exception e) {
                            ZenlerenLog.error("ZenlerenCastPlayer", e);
                        }
                        try {
                            if (!reportOtherDevice(client)) {
                                reportPlayStart(client, service, 1);
                            }
                            report3rdMonitor(this.playerInfo2, service.getServiceInfo().a.e, service.getType(), client.resourceId);
                        } catch (Exception e) {
                            ZenlerenLog.error("ZenlerenCastPlayer", e);
                        }
                        if (this.adListener != null) {
                            ZenlerenLog.debug("ZenlerenCastPlayer", "start report Interactive 2");
                            CastManager.getInstance().reportInteractiveAd(client.resourceId);
                        }
                        // only the last started client keeps the progress callback
                        client.setProgressCallback(null);
                        if (index == services.size() - 1) {
                            client.setProgressCallback(this.statusListener);
                            callbackSet = true;
                        }
                    }
                    index++;
                }
                // The callback is set only when the last list entry was started. Otherwise it goes
                // to the first connected client, for example index 0 when index 2 of three is
                // disconnected or closed.
                if (callbackSet) {
                    return;
                }
                for (int i = 0; i < services.size(); i++) {
                    if (services.get(i).getClient() != null && services.get(i).isConnected()) {
                        services.get(i).getClient().setProgressCallback(this.statusListener);
                        return;
                    }
                }
                return;
            }
            ZenlerenLog.warn("ZenlerenCastPlayer", "start device list is empty");
            return;
        }
        // Progress callbacks are cleared on every pooled client first, so only the current player
        // reports progress.
        if (services != null) {
            for (int i = 0; i < services.size(); i++) {
                if (services.get(i).getClient() != null) {
                    services.get(i).getClient().setProgressCallback(null);
                }
            }
        }
        this.currentPlayer.setProgressCallback(this.statusListener);
        try {
            this.currentPlayer.start();
        } catch (Exception e) {
            ZenlerenLog.error("ZenlerenCastPlayer", e);
        }
        // The player's resourceId is copied after start, so the interactive-ad report and the log
        // use the id the player now holds.
        this.resourceId = this.currentPlayer.resourceId;
        ActivityNavigator.logAndAppend(ActivityNavigator.newBuilder("start sessionId:"), this.resourceId, "ZenlerenCastPlayer");
        try {
            if (!reportOtherDevice(this.currentPlayer)) {
                reportPlayStart(this.currentPlayer, this.currentDevice, 1);
            }
            report3rdMonitor(this.playerInfo2, this.currentDevice.getServiceInfo().a.e, this.currentDevice.getType(), this.currentPlayer.resourceId);
        } catch (Exception e) {
            ZenlerenLog.error("ZenlerenCastPlayer", e);
        }
        if (this.adListener != null) {
            ZenlerenLog.info("ZenlerenCastPlayer", "start report Interactive Ad");
            CastManager.getInstance().reportInteractiveAd(this.resourceId);
        }
    }

    @Override
    public void stop() {
        ZenlerenLog.debug("ZenlerenCastPlayer", "  -- > stop ");
        BaseZenlerenPlayer player = this.currentPlayer;
        if (player != null) {
            player.stop();
            return;
        }
        List<ZenlerenBaseService> services = this.deviceManager.getServices();
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).getClient() != null && services.get(i).isConnected()) {
                services.get(i).getClient().stop();
            }
        }
    }

    @Override
    public boolean disconnect(LelinkServiceInfo serviceInfo) {
        if (serviceInfo == null) {
            return false;
        }
        try {
            List<ZenlerenBaseService> services = this.deviceManager.getServices();
            if (services != null && services.size() > 0) {
                for (int i = 0; i < services.size(); i++) {
                    if (this.deviceManager.isSameService(services.get(i).getServiceInfo(), serviceInfo)) {
                        // The current pair is cleared only when playerInfo2 targets this same
                        // device, so disconnecting some other device keeps the current player.
                        if (this.currentPlayer != null) {
                            LelinkPlayerInfo info = this.playerInfo2;
                            if (info != null) {
                                LelinkServiceInfo currentInfo = info.a;
                                if (currentInfo != null && this.deviceManager.isSameService(currentInfo, serviceInfo)) {
                                    this.currentPlayer = null;
                                    this.currentDevice = null;
                                }
                            }
                        }
                        services.get(i).getClient().stop();
                        services.get(i).pause();
                        serviceInfo.a.f = false;
                        this.deviceManager.removeService(services.get(i));
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            ZenlerenLog.error("ZenlerenCastPlayer", e);
        }
        return false;
    }

    /**
     * Returns the first pooled service whose service info isSameService matches, logging both
     * infos. It returns null when there is no match or an exception occurs.
     */
    public final ZenlerenBaseService findDevice(LelinkServiceInfo serviceInfo) {
        try {
            List<ZenlerenBaseService> services = this.deviceManager.getServices();
            for (int i = 0; i < services.size(); i++) {
                if (services.get(i).getServiceInfo() != null && this.deviceManager.isSameService(serviceInfo, services.get(i).getServiceInfo())) {
                    ZenlerenLog.info("ZenlerenCastPlayer", serviceInfo.toString() + " devList : " + services.get(i).getServiceInfo().toString());
                    return services.get(i);
                }
            }
        } catch (Exception e) {
            ZenlerenLog.error("ZenlerenCastPlayer", e);
        }
        return null;
    }

    /**
     * Sends third-party monitor URLs only when the o array of the player info has entries. The
     * callers pass the service type, which goes out under the port key.
     */
    public final void report3rdMonitor(LelinkPlayerInfo info, String uid, int port, String playerResourceId) {
        SparseArray<String> monitors = info.o;
        if (monitors != null && monitors.size() > 0) {
            DeviceInfo deviceInfo = DeviceInfo.getInstance();
            // One MonitorReporter is kept on the DeviceInfo singleton and created on first use.
            // Each request gets a new MonitorCallback around it.
            if (deviceInfo.monitorReporter == null) {
                deviceInfo.monitorReporter = new MonitorReporter();
            }
            MonitorReporter monitorReporter = deviceInfo.monitorReporter;
            Objects.requireNonNull(monitorReporter);
            SparseArray<String> monitorList = info.o;
            if (monitorList != null && monitorList.size() > 0) {
                JSONObject json = new JSONObject();
                try {
                    json.put("appid", DeviceInfo.getInstance().appId);
                    json.put("uid", DeviceInfo.getInstance().getUid());
                    json.put("u", uid);
                    json.put("hid", DeviceInfo.getInstance().getHid());
                    json.put("tid", DeviceInfo.getInstance().tid);
                    json.put("port", String.valueOf(port));
                    json.put("url", URLEncoder.encode(info.c, "UTF-8"));
                    json.put("s", playerResourceId);
                    json.put("uri", DeviceInfo.getInstance().uri);
                    json.put("ver", "1.0");
                    json.put("token", DeviceInfo.getInstance().token);
                    SparseArray<String> entries = info.o;
                    // SparseArray iterates keys in ascending order. For example, o = {5:"u2",
                    // 1:"u1"} gives monitors [{"sn":1,"url":"u1"},{"sn":5,"url":"u2"}], stored as
                    // a string.
                    JSONArray jsonArray = new JSONArray();
                    int size = entries.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject monitor = new JSONObject();
                        monitor.put("sn", entries.keyAt(i));
                        monitor.put("url", entries.valueAt(i));
                        jsonArray.put(monitor);
                    }
                    json.put("monitors", jsonArray.toString());
                } catch (Exception e) {
                    ZenlerenLog.error("ThirdPartyDataReport", e);
                }
                HttpParameter httpParameter = new HttpParameter(ApiConfig.monitorUrl, json.toString(), 3);
                // tryCount is set to 1 before the request is queued on the shared HttpClient.
                httpParameter.request.tryCount = 1;
                MonitorCallback monitorCallback = new MonitorCallback(monitorReporter);
                HttpClient.getInstance().enqueue(httpParameter, monitorCallback);
            } else {
                ZenlerenLog.debug("ThirdPartyDataReport", "requestMonitor monitors is empty");
            }
            return;
        }
        ZenlerenLog.debug("ZenlerenCastPlayer", "set3rdMonitor monitors is empty");
    }

    @Override
    public boolean canConnect(LelinkServiceInfo serviceInfo) {
        if (serviceInfo != null) {
            ZenlerenBaseService device = findDevice(serviceInfo);
            if (device != null && device.getClient() != null) {
                if (isMirrorPlayer(device.getClient())) {
                    return true;
                }
                boolean isImPlayer = device.getClient() instanceof IMPlayerControl;
                return isImPlayer && device.getClient().getLinkType() == 7;
            }
        }
        return false;
    }

    @Override
    public boolean isSupported(LelinkServiceInfo serviceInfo) {
        if (serviceInfo != null) {
            ZenlerenBaseService device = findDevice(serviceInfo);
            if (device != null && device.getClient() != null && (device.getClient() instanceof DlnaPlayerControl || isMirrorPlayer(device.getClient()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps a running proxy unless connect has set needsReset. Example: with needsReset false and
     * the server running it returns at once. With needsReset true, or no running server, the flag
     * is cleared and the proxy manager reset.
     */
    public final void resetServerState() {
        if (!this.needsReset) {
            ProxyServer proxyServer = LocalProxyManager.getInstance().proxyServer;
            if (proxyServer != null ? proxyServer.isRunning() : false) {
                return;
            }
        }
        this.needsReset = false;
        LocalProxyManager.getInstance().reset();
    }
}
