/*
 * Holds the state that the cast player controls share (target device, play info, session and
 * resource ids, listeners), turns a few numeric commands into calls on the mirror controller, and
 * sends status, connect, play and mirror-start reports through CastManager. init and setPlayerInfo
 * have to run before checkMirror and start, which read playerInfo without a null check, while the
 * report methods cope with a null playerInfo. Subclasses supply the playback actions, and
 * getLinkType tells each report which subclass sent it. release clears the references; after that,
 * reportState sends nothing and reportDefaultStatus reports code 0.
 */
package app.player.control;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.bean.MirrorInfoBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.info.BrowserInfo;

import app.zenleren.passthrough.PassthroughChannel;
import app.log.upload.ZenlerenLog;
import app.util.HashUtil;
import sdk.report.ApiConfig;
import sdk.report.CastManager;
import zenleren.device.DeviceInfo;
import sdk.util.AppInfo;
import zenleren.callback.PlayerCallback;
import zenleren.callback.PlayerEventCallback;
import zenleren.callback.StatusTag;
import net.torranor.RequestConfig;
import net.jalvovia.HttpParameter;

import java.util.ArrayList;
import java.util.Map;

public abstract class BaseZenlerenPlayer {
    public Context context;
    public LelinkPlayerInfo playerInfo;
    public LelinkServiceInfo serviceInfo;
    public BrowserInfo browseInfo;
    public String uri;
    public String sessionId;
    /**
     * Stays -1 until something assigns it. checkMirror copies it into the mirror info as l.
     */
    public int sourceType = -1;
    public String resourceId;
    /** The mirror session this player takes part in (set by the facade before a mirror start). */
    public String mirrorSessionId;
    public PassthroughChannel sdkConfig;
    public PlayerEventCallback eventListener;
    /**
     * Every use checks this for null, so without a controller sendCommand does nothing and
     * checkMirror stops after its error checks.
     */
    public PlayerCallback mirrorController;
    /**
     * Handed to the controller as its status listener when checkMirror starts a mirror.
     */
    public StatusTag callback;
    public boolean released = false;
    /**
     * Set true just before a mirror is handed to the controller; from then on reportStatus sends
     * nothing.
     */
    public boolean mirroring;

    public void init(Context context, BrowserInfo browseInfo, LelinkServiceInfo zenlerenServiceInfo) {
        this.context = context;
        this.browseInfo = browseInfo;
        this.serviceInfo = zenlerenServiceInfo;
    }


    public void setStatusCallback(StatusTag playerStatusChecker) {
        this.callback = playerStatusChecker;
    }

    /**
     * Handles three command groups and ignores every other number. In each group nothing happens
     * while mirrorController is null.
     */
    public void sendCommand(int command, Object... args) {

        if (command == 1048624 && args != null && args[0] instanceof Boolean) {
            if (mirrorController != null) {
                mirrorController.onMuteChanged((Boolean) args[0]);
            }

        } else if (command == 1179648 || command == 1179649) {
            if (mirrorController != null && args != null) {
                ArrayList<BrowserInfo> list = new ArrayList<>();
                ArrayList<LelinkServiceInfo> arrayList = (ArrayList<LelinkServiceInfo>) args[0];
                for (int i = 0; i < arrayList.size(); i++) {
                    BrowserInfo bbs = arrayList.get(i).a.i.get(1);
                    if (bbs != null) {
                        list.add(bbs);
                    }
                }
                if (command == 1179648) {
                    mirrorController.onDevicesRemoved(list);
                } else {
                    mirrorController.onDevicesFound(list);
                }
            }

        } else if (command == 1179653 && args != null && args[0] instanceof String) { // audio
            try {
                if (mirrorController != null) {
                    int volume;
                    // "true" maps to 1 and "false" to 0, and any other text is parsed, so "35"
                    // gives 35. Text such as "loud" throws NumberFormatException, which is caught
                    // and logged, so onVolumeChanged is not called.
                    if (args[0].equals("true")) {
                        volume = 1;
                    } else if (args[0].equals("false")) {
                        volume = 0;
                    } else {
                        volume = Integer.parseInt(args[0].toString());
                    }
                    mirrorController.onVolumeChanged(volume);
                }
            } catch (Exception e) {
                ZenlerenLog.warn("BaseZenlerenPlayer", " audio set error \r\n" + e);
            }
        }
    }

    public void setPlayerInfo(LelinkPlayerInfo zenlerenPlayerInfo) {
        this.playerInfo = zenlerenPlayerInfo;
    }


    /**
     * Starts a mirror on the controller from the Intent in playerInfo.B. A missing Intent reports
     * play error 211003 and Android below 5.0 (API 21) reports 211001; both go through reportError
     * type 1 with error type 211000 and then return.
     */
    public void checkMirror(String mirror_url) {
        ZenlerenLog.debug("BaseZenlerenPlayer", "mirror check");
        if (playerInfo.B == null) {
            reportError(1, 211000, 211003);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            reportError(1, 211000, 211001);
            return;
        }
        PlayerCallback controller = mirrorController;
        // an already running mirror is left as it is
        if (controller == null || !controller.isPlaying()) {
            Intent data = playerInfo.B;
            controller = mirrorController;
            if (controller != null) {
                // Set before onMirrorStart so that reportStatus is already silent when the
                // controller starts the mirror.
                mirroring = true;
                MirrorInfoBean info = new MirrorInfoBean();
                controller.setProgressListener(eventListener);
                controller.setStatusListener(callback);
                controller.onPositionChanged(playerInfo.g);
                controller.onPlayStateChanged(playerInfo.h);
                info.k = (Boolean) playerInfo.s(1048625);
                info.g = playerInfo.i;
                info.e = sessionId;
                info.n = resourceId;
                info.f = uri;
                info.p = (Boolean) playerInfo.s(1048673);
                info.l = sourceType;
                info.i = (Boolean) playerInfo.s(1048624);
                // Key 1048592 is copied only when set, so otherwise info.h keeps whatever
                // MirrorInfoBean starts with.
                if (playerInfo.s(1048592) != null) {
                    info.h = (Boolean) playerInfo.s(1048592);
                }
                info.d = mirror_url;
                // info.j is true only for an IMPlayerControl, and only then is its roomId sent as
                // info.m.
                info.j = this instanceof IMPlayerControl;
                if (info.j) {
                    info.m = ((IMPlayerControl) this).roomId;
                }
                // The own device comes first, then the BrowserInfo under 1 of each extra service
                // in playerInfo.A, with nulls skipped. With two extras of which one has none, the
                // list holds two entries.
                ArrayList<BrowserInfo> list = new ArrayList<>();
                list.add(browseInfo);
                if (playerInfo.A.size() > 0) {
                    for (int i = 0; i < playerInfo.A.size(); i++) {
                        BrowserInfo bbs = playerInfo.A.get(i).a.i.get(1);
                        if (bbs != null) {
                            list.add(bbs);
                        }
                    }
                }
                controller.onMirrorStart(data, list, info);
            }
        }
    }

    /**
     * Only play info, device and context are dropped. sessionId, resourceId, the listeners and the
     * mirroring flag stay, so a later reportError still reaches eventListener.
     */
    public void release() {
        released = true;
        playerInfo = null;
        browseInfo = null;
        context = null;
        serviceInfo = null;

    }

    /**
     * Uses playerInfo.f as the code, or 0 once playerInfo is gone, with the action held by
     * DeviceInfo.
     */
    public void reportDefaultStatus() {
        int retCode = playerInfo != null ? playerInfo.f : 0;
        String action = DeviceInfo.getInstance().action;
        reportStatus(action, retCode);
    }

    public void reportStatus(String action, int retCode) {
        try {
            // No report is sent for code 2 or once a mirror has begun. Any exception in building
            // or sending the report is logged, not thrown.
            if (retCode != 2 && !mirroring) {
                String manufacturer = "";
                String dlna_mode_desc = "";
                String dlna_mode_name = "";
                // The DLNA fields are read for a DlnaPlayerControl or when browseInfo.a is empty.
                // Keys missing from the map come back as null, while an empty or null map leaves
                // them as empty strings.
                if (this instanceof DlnaPlayerControl || browseInfo != null && TextUtils.isEmpty(browseInfo.a)) {
                    Map<String, String> mediaExt = browseInfo.i;
                    if (mediaExt != null && mediaExt.size() > 0) {
                        dlna_mode_desc = mediaExt.get("dlna_mode_desc");
                        dlna_mode_name = mediaExt.get("dlna_mode_name");
                        manufacturer = mediaExt.get("manufacturer");
                    }
                }

                // A DlnaPlayerControl reports browseInfo.b and other controls report the value
                // under "u" in browseInfo.i. Without browseInfo it stays empty.
                String deviceType = "";
                if (browseInfo != null) {
                    if (this instanceof DlnaPlayerControl) {
                        deviceType = browseInfo.b;
                    } else {
                        Map<String, String> mediaExt = browseInfo.i;
                        if (mediaExt != null) {
                            deviceType = mediaExt.get("u");
                        }
                    }
                }
                CastManager.getInstance().reportCastStatus(sessionId, resourceId,
                        110,
                        action,
                        getLinkType(),
                        retCode,
                        deviceType,
                        manufacturer,
                        dlna_mode_desc,
                        dlna_mode_name);
            }
        } catch (Exception e) {
            ZenlerenLog.error("BaseZenlerenPlayer", e);
        }
    }


    public abstract void setProgressCallback(PlayerEventCallback PlayerEventCallback);

    public abstract void pause();

    /** Volume down one step. */
    public abstract void subVolume();

    /** Volume up one step. */
    public abstract void addVolume();

    public abstract void resume();

    public abstract void seekTo(int progress);

    public abstract void setVolume(int volume);

    public abstract void stop();

    public void start() {
        // Sends the mirror-start report only when playerInfo.f is 2; for any other value start
        // does nothing here.
        if (playerInfo.f == 2) {
            CastManager castManager = CastManager.getInstance();
            String session = sessionId;
            String resource = resourceId;
            String mirrorUri = uri;
            int linkType = getLinkType();
            ZenlerenLog.debug("SourceDataReport", "onMirrorStart linktype =" + linkType);
            // resourceId is reported as s unless it is null or empty, in which case sessionId is
            // used.
            String source = TextUtils.isEmpty(resource) ? session : resource;
            // The query built here reads like &st=2&sn=1&ls=<now in
            // ms>&cs=<session>&s=<source>&uri=<uri>&p=<link type>&sta=1. It is followed by the
            // optional cm, then mt=102 and dt=100, then the optional bid and rav.
            StringBuilder builder = new StringBuilder();
            builder.append("&");
            builder.append("st=");
            builder.append(2);
            builder.append("&");
            builder.append("sn=");
            builder.append(1);
            builder.append("&");
            builder.append("ls=");
            builder.append(System.currentTimeMillis());
            builder.append("&");
            builder.append("cs=").append(session).append("&").append("s=");
            builder.append(source).append("&").append("uri=").append(mirrorUri);
            builder.append("&");
            builder.append("p=");
            builder.append(linkType);
            builder.append("&");
            builder.append("sta=");
            builder.append(1);
            // If reading the IMEI throws, cm is left out and the report is still sent.
            try {
                String imei = DeviceInfo.getInstance().getImei();
                builder.append("&");
                builder.append("cm=");
                builder.append(imei);
            } catch (Exception e) {
                ZenlerenLog.error("SourceDataReport", e);
            }
            builder.append("&").append("mt=").append("102").append("&");
            builder.append("dt=");
            builder.append(100);
            String bssid = HashUtil.getWifiBssid(castManager.context);
            if (!TextUtils.isEmpty(bssid)) {
                builder.append("&");
                builder.append("bid=");
                builder.append(bssid);
            }
            builder.append("&").append("rav=").append(AppInfo.getAppVersion(castManager.context));
            RequestConfig request = new RequestConfig();
            // The query starts with &, so it is appended straight after the base URL that
            // CastManager supplies.
            String params = castManager.getBaseUrl() + builder.toString();
            ZenlerenLog.debug("SourceDataReport", "onMirrorStart params :" + params);
            request.state = new HttpParameter(ApiConfig.mirrorStartUrl, params, 3);
            castManager.sendRequest(request);
        }
    }

    /**
     * NewZenlerenPlayerControl gives 5, IMPlayerControl gives 7 while mirroring (f == 2) or 4
     * otherwise, DlnaPlayerControl gives 3, and any other control gives 1. Order matters if one
     * subclass extends another.
     */
    public int getLinkType() {
        int linkType;
        if (this instanceof NewZenlerenPlayerControl) {
            linkType = 5;
        } else if (this instanceof IMPlayerControl) {
            linkType = playerInfo != null && playerInfo.f == 2 ? 7 : 4;
        } else if (this instanceof DlnaPlayerControl) {
            linkType = 3;
        } else {
            linkType = 1;
        }
        return linkType;
    }

    /**
     * Result 2 marks failure, as in reportState. Type 0 reports a failed connect, type 1 a failed
     * play with uri, and any other type sends no report. In every case eventListener.onSizeChanged
     * receives errorType and errorReason.
     */
    public void reportError(int type, int errorType, int errorReason) {
        if (type == 0) {
            CastManager.getInstance().reportConnectResult(sessionId, resourceId, getLinkType(), 2, String.valueOf(errorReason), null);
        } else if (type == 1) {
            CastManager.getInstance().reportPlayResult(sessionId, resourceId, uri, getLinkType(), 2, String.valueOf(errorReason), null);
        }

        if (eventListener != null) {
            eventListener.onSizeChanged(errorType, errorReason);
        }
    }

    /**
     * Unlike reportError, the caller's type goes where the link type would go. The result is 1 on
     * success and 2 otherwise, and nothing is sent while playerInfo is null.
     */
    public void reportState(int type, boolean success) {
        if (playerInfo != null) {
            CastManager.getInstance().reportConnectResult(sessionId, resourceId, type, success ? 1 : 2, null, null);
        }
    }

    public void setSdkConfig(PassthroughChannel sdkConfig) {
        this.sdkConfig = sdkConfig;
    }
}
