/*
 * Implements ServiceManager for one source device. It connects through a lazily created
 * ChannelManager, browses for receivers, reads receiver details from an NFC intent, writes a
 * string to an NFC tag, and records the app key and secret before starting SdkManager. invoke
 * dispatches numeric options that set listeners, connection targets and server settings. The
 * fields are shared between these entry points. The authListener stored by option 65540 is handed
 * to SdkManager when setProgressListener or option 1048657 runs, so it has to be set before either
 * of them. Most settings end up in the DeviceInfo singleton rather than in this object.
 */
package app.zenleren.service;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import app.upnp.util.DeviceUtils2;
import device.util.LogUtil;
import zenleren.browse.ServiceFoundListener;
import zenleren.browse.ServiceManager;
import zenleren.cache.SparseStringCache;
import zenleren.callback.ErrorCallback;
import zenleren.connect.callback.ChannelManager;
import zenleren.connect.callback.ConnectParams;
import zenleren.connect.callback.ZenlerenBrowser;
import zenleren.control.CommandTag;
import zenleren.control.ConnectionInfo;
import zenleren.control.DeviceListener;
import zenleren.control.EventListener;
import zenleren.control.MirrorSession;
import zenleren.control.ServiceListener;
import zenleren.interact.InteractThread;
import app.log.upload.ZenlerenLog;
import zenleren.nfc.NfcHelper;
import app.prefs.AppPrefs;
import zenleren.device.DeviceInfo;
import sdk.report.ApiConfig;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class ZenlerenServiceManagerImpl implements ServiceManager {

    /**
     * Thread started by option 65539 and detached by option 65543; a new one is started only after
     * the previous one has finished.
     */
    public InteractThread interactThread;
    /**
     * Thread started by startMirror to deliver the receiver parsed from an NFC intent.
     */
    public InteractThread serviceThread;
    /**
     * Created on first use by getManager; connect and several options go through its handler,
     * which may be null.
     */
    public ChannelManager manager;
    /**
     * Stored by option 65540 and passed to SdkManager.init.
     */
    public CommandTag authListener;
    /**
     * Last receiver parsed from an NFC intent by startMirror, or null if parsing yielded nothing.
     */
    public LelinkServiceInfo serviceInfo;
    /**
     * Created by the first non-zero setMode and reused afterwards; release only stops it.
     */
    public ZenlerenBrowser browser;
    public final Context context;

    /** Built by DeviceUtils2.createServiceManager, by reflection, with the app's context. */
    public ZenlerenServiceManagerImpl(Context context) {
        // The application context is kept instead of the caller's, which may be short-lived; a
        // null context stays null.
        this.context = context != null ? context.getApplicationContext() : null;
    }

    /** Stops browsing. */
    @Override
    public void release() {
        if (browser != null) {
            browser.stop();
        }
    }

    @Override
    public void setSession(MirrorSession session) {
    }

    @Override
    public void disconnect(String url, DeviceListener listener) {
    }

    @Override
    public void connect(String url, final DeviceListener listener) {
        // Connecting needs both an auth token and an auth session in DeviceInfo; TextUtils.isEmpty
        // counts null and "" alike as missing.
        boolean authResult = !TextUtils.isEmpty(DeviceInfo.getInstance().authToken) && !TextUtils.isEmpty(DeviceInfo.getInstance().authSession);
        if (authResult) {
            manager = getManager();
            // When the manager has no handler, neither the listener nor the connect request goes
            // anywhere, and the listener is not told.
            if (manager.handler != null) {
                manager.handler.setDeviceListener(listener);
            }
            ConnectParams connectParams = new ConnectParams(url);
            if (manager.handler != null) {
                manager.handler.connect(connectParams);
            }
            return;
        }
        if (listener != null) {
            // Code 3 tells the listener that authentication data was missing, so no connection was
            // attempted.
            listener.onDeviceChanged(3, null);
        }
        ZenlerenLog.debug("ZenlerenServiceManagerImpl", "addPinCodeServiceInfo auth failed");
    }

    /**
     * Creates the channel manager on first use.
     */
    public final ChannelManager getManager() {
        if (null == this.manager) {
            // The channel manager is created with a null argument; later calls reuse this same
            // instance.
            this.manager = new ChannelManager(null);
        }
        return this.manager;
    }

    @Override
    public Object invoke(int option, Object... params) {
        // Logs the option's name from SparseStringCache when one is registered, otherwise its
        // number.
        ZenlerenLog.debug("ZenlerenServiceManagerImpl", "setOption option: " + (-1 != SparseStringCache.cache.indexOfKey(option) ? SparseStringCache.cache.get(option) : String.valueOf(option)));
        int result = 0;
        // Null or empty params are rejected with 0 before any option is examined, so even option
        // 65543, which reads no parameters, needs at least one.
        if (params != null && params.length > 0) {
            switch (option) {
                case 65539:
                    try {
                        int POSITION_0 = 0;
                        int POSITION_1 = 1;
                        // A wrong type or a single parameter throws here; the catch turns that
                        // into a logged error and a return of 0.
                        EventListener eventListener = (EventListener) params[POSITION_0];
                        List list = (List) params[POSITION_1];
                        // At most one interaction thread runs at a time; a request made while one
                        // is still unfinished is refused with 0.
                        if (eventListener != null && list != null && (this.interactThread == null || this.interactThread.finished)) {
                            this.interactThread = new InteractThread(eventListener, list);
                            this.interactThread.start();
                            return 1;
                        }
                    } catch (Exception e) {
                        ZenlerenLog.error("ZenlerenServiceManagerImpl", e);
                    }
                    ZenlerenLog.error("ZenlerenServiceManagerImpl", "setInteractListener values is Invalid");
                    return result;
                case 65540:
                    ZenlerenLog.debug("ZenlerenServiceManagerImpl", "setAuthListener: " + params[0]);
                    // A null argument reports success but leaves any earlier auth listener in
                    // place.
                    if (params[0] == null) {
                        result = 1;
                    } else if (params[0] instanceof CommandTag) {
                        this.authListener = (CommandTag) params[0];
                        result = 1;
                    } else {
                        ZenlerenLog.error("ZenlerenServiceManagerImpl", "setAuthListener values is Invalid");
                    }
                    return result;
                case 65541:
                    ZenlerenLog.debug("ZenlerenServiceManagerImpl", "setFilterTv501Ver: " + params[0]);
                    if (params[0] == null) {
                        result = 1;
                    } else if (params[0] instanceof Boolean) {
                        // The Boolean is unboxed into DeviceInfo, where it stays for all later
                        // devices.
                        DeviceInfo.getInstance().filterTv501Ver = (Boolean) params[0];
                        result = 1;
                    } else {
                        ZenlerenLog.error("ZenlerenServiceManagerImpl", "setFilterTv501Ver values is Invalid");
                    }
                    return result;
                case 65543:
                    if (this.interactThread != null) {
                        // The listener is detached before the interrupt. The case then breaks out
                        // of the switch, so invoke returns null for this option.
                        this.interactThread.listener = null;
                        this.interactThread.interrupt();
                        break;
                    }
                    break;
                case 1048593:
                    ZenlerenLog.debug("ZenlerenServiceManagerImpl", "setConferenceServerUrl: " + params[0]);
                    if (params.length < 1) {
                        ZenlerenLog.debug("ZenlerenServiceManagerImpl", "setConferenceServerUrl need more parameter");
                    } else if ((params[0] instanceof String) && params[0].toString().startsWith("http")) {
                        String url = params[0].toString();
                        if (url.endsWith("/")) {
                            ApiConfig.conferenceServerUrl = url.substring(0, url.lastIndexOf("/"));
                        } else {
                            ApiConfig.conferenceServerUrl = url;
                        }
                        // Called only after the base URL has changed. Success and failure both
                        // return 0.
                        ApiConfig.updateUrls();
                    } else {
                        ZenlerenLog.error("ZenlerenServiceManagerImpl", "setConferenceServerUrl values is Invalid");
                    }
                    return 0;
                case 1048594:
                    // Both values must be Strings; anything else is logged and ignored. The option
                    // returns 0 either way.
                    if (params.length < 2) {
                        ZenlerenLog.debug("ZenlerenServiceManagerImpl", "setStaffInfo need more parameter");
                    } else {
                        Object value0 = params[0];
                        Object value1 = params[1];
                        ZenlerenLog.debug("ZenlerenServiceManagerImpl", "setStaffInfo value0:" + value0 + " value1:" + value1);
                        if ((value0 instanceof String) && (value1 instanceof String)) {
                            DeviceInfo.getInstance().setStaffName((String) value0);
                            DeviceInfo.getInstance().setStaffId((String) value1);
                        }
                    }
                    return 0;
                case 1048611:
                    ZenlerenLog.debug("ZenlerenServiceManagerImpl", "LEBO_OPTION_23 value: " + params[0]);
                    manager = getManager();
                    // Null clears the listener on the manager itself, whereas a ServiceListener is
                    // set on its handler. Any other type returns 0.
                    if (params[0] == null) {
                        manager.setServiceListener(null);
                        result = 1;
                    } else if (params[0] instanceof ServiceListener) {
                        if (manager.handler != null) {
                            manager.handler.setServiceListener((ServiceListener) params[0]);
                        }
                        result = 1;
                    }
                    return result;
                case 1048612: {
                    ZenlerenLog.debug("ZenlerenServiceManagerImpl", "LEBO_OPTION_24 value: " + params[0]);
                    Object obj = params[0];
                    Object value1 = null;
                    Object obj2 = null;
                    // The two extra values are read only when there are at least three parameters.
                    // Both must be Integers for the three-argument ConnectParams: ("s", 1, 2) uses
                    // it, while ("s", "1", 2) falls back to the URL-only form.
                    if (params.length >= 3) {
                        value1 = params[1];
                        obj2 = params[2];
                    }
                    if (obj == null || !(obj instanceof String)) {
                        return result;
                    }
                    manager = getManager();
                    ConnectParams connectParams = (value1 instanceof Integer) && (obj2 instanceof Integer) ? new ConnectParams((String) obj, ((Integer) value1).intValue(), ((Integer) obj2).intValue()) : new ConnectParams((String) obj);
                    // Marks the request as a manual connection. The option returns 1 even if no
                    // handler exists to send it.
                    connectParams.manual = true;
                    if (manager.handler != null) {
                        manager.handler.connect(connectParams);
                    }
                    return 1;
                }
                case 1048615: {
                    ZenlerenLog.debug("ZenlerenServiceManagerImpl", "LEBO_OPTION_27 value: " + params[0]);
                    Object obj = params[0];
                    // The instanceof test alone already excludes null; any other type leaves the
                    // callback unchanged and returns 0.
                    if (obj != null && obj instanceof ErrorCallback) {
                        DeviceInfo.getInstance().errorCallback = (ErrorCallback) obj;
                        result = 1;
                    }
                    return result;
                }
                case 1048657: {
                    // Re-runs SDK initialisation with the key, secret and port stored by
                    // setProgressListener and with the current auth listener.
                    String appKey = DeviceInfo.getInstance().appKey;
                    String appSecret = DeviceInfo.getInstance().appSecret;
                    String port = DeviceInfo.getInstance().port;
                    app.manager.SdkManager.getInstance().init(context, appKey, appSecret, port, authListener);
                    return 1;
                }
                default:
                    break;
            }
        } else {
            ZenlerenLog.error("ZenlerenServiceManagerImpl", "setOption invalid values");
            return 0;
        }
        // Option 65543 and unrecognised options reach this point and return null rather than a
        // number.
        return null;
    }

    /**
     * Browses for receivers: mode 0 stops, any other mode starts (LAN receivers through the
     * browser). Each receiver found goes to the ServiceFoundListener stored in ServiceConfig.
     */
    @Override
    public void setMode(int mode) {
        // Mode 0 only stops the browser; the browser object is kept so a later mode can restart
        // it.
        if (mode == 0) {
            release();
            return;
        }
        if (browser == null) {
            // The browser is built once, with a forwarding listener, and is reused by every later
            // start.
            browser = new ZenlerenBrowser(new ServiceFoundListener() {
                @Override
                public void onServicesFound(LelinkServiceInfo... services) {
                    ServiceFoundListener store;
                    // The store is read under the ServiceConfig class lock on each batch of
                    // results; while it is null, results are dropped.
                    synchronized (ServiceConfig.class) {
                        store = ServiceConfig.Holder.instance.store;
                    }
                    if (store != null) {
                        store.onServicesFound(services);
                    }
                }
            });
        }
        // start runs on every non-zero mode, including when browsing is already running.
        browser.start();
    }

    @Override
    public void startMirror(Intent intent, DeviceListener deviceListener) {
        try {
            // NfcHelper is a lazily created shared instance, also used by checkIntent.
            if (NfcHelper.instance == null) {
                NfcHelper.instance = new NfcHelper();
            }
            // The URL built from the intent is parsed as a query, and its parameter map becomes
            // the receiver info, which is also kept in serviceInfo.
            String pinCode = NfcHelper.instance.buildRedirectUrl(intent);
            this.serviceInfo = DeviceUtils2.buildInfoFromMap(DeviceUtils2.parseQuery(pinCode).params);
            LelinkServiceInfo info = this.serviceInfo;
            // If no receiver can be built, and likewise if parsing throws, the listener gets code
            // 0 with null.
            if (info != null) {
                List list = new ArrayList();
                list.add(info);
                try {
                    EventListener eventListener = new ServiceInfoCallback(this, deviceListener, list);
                    // Delivery starts only when no earlier service thread is still running;
                    // otherwise the request is dropped and the listener hears nothing.
                    if (list.size() > 0 && (this.serviceThread == null || this.serviceThread.finished)) {
                        this.serviceThread = new InteractThread(eventListener, list);
                        this.serviceThread.start();
                    }
                } catch (Exception exception) {
                    // A failure while starting the thread is only logged, with no code sent to the
                    // listener.
                    ZenlerenLog.error("ZenlerenServiceManagerImpl", exception);
                }
            } else if (deviceListener != null) {
                deviceListener.onDeviceChanged(0, null);
            }
        } catch (Exception exception2) {
            ZenlerenLog.warn("ZenlerenServiceManagerImpl", exception2.toString());
            if (deviceListener != null) {
                deviceListener.onDeviceChanged(0, null);
            }
        }
    }

    @Override
    public boolean checkIntent(Intent intent, String data) {
        if (NfcHelper.instance == null) {
            NfcHelper.instance = new NfcHelper();
        }
        NfcHelper nfcHelper = NfcHelper.instance;
        // The tag is read from the standard NFC tag extra; a missing tag or null data returns
        // false without touching anything.
        Tag tag = (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");
        boolean result = false;
        if (tag != null && data != null) {
            // Technologies are checked in the tag's order, and the first Ultralight or Classic
            // entry decides the result.
            for (String tech : tag.getTechList()) {
                LogUtil.logInfo("NFCHelper", tech);
                if (tech.contains("MifareUltralight")) {
                    Log.d("NFCHelper", "wirteMifareUltralightData: start content =" + data);
                    MifareUltralight ultralight = MifareUltralight.get(tag);
                    try {
                        ultralight.connect();
                        LogUtil.logInfo("NFCHelper", data + " \u5f00\u59cb\u5199\u5165..");
                        // Data is written as GBK bytes in 4-byte pages. For example, 10 bytes give
                        // pageCount 2 and remainder 2, which makes 3 writes to pages 4, 5 and 6.
                        byte[] bytes = data.getBytes(Charset.forName("GBK"));
                        int length = bytes.length;
                        int pageCount = length / 4;
                        int remainder = length % 4;
                        if (remainder != 0) {
                            pageCount++;
                        }
                        LogUtil.logInfo("NFCHelper",
                                "\u603b\u5171" + length
                                + "\u4e2a\u5b57\u8282\uff0c\u6bcf\u6b21\u51994\u4e2a\u5b57\u8282,\u9700\u8981\u5199\u5165"
                                + pageCount + " \u6b21");
                        // Ultralight user data starts at page 4, four bytes per page
                        int page = 4;
                        for (int i = 0; i < pageCount; i++) {
                            int size;
                            // Only the final chunk can be short, and only when the length is not a
                            // multiple of 4.
                            if (i == pageCount - 1 && remainder != 0) {
                                size = remainder;
                            } else {
                                size = 4;
                            }
                            byte[] pageData = new byte[size];
                            System.arraycopy(bytes, i * 4, pageData, 0, size);
                            if (size != 4) {
                                // A short chunk is zero-padded to 4 bytes, because
                                // MifareUltralight.writePage takes exactly one 4-byte page.
                                byte[] padded = new byte[4];
                                System.arraycopy(pageData, 0, padded, 0, size);
                                int padding = 4 - size;
                                byte[] zeros = new byte[padding];
                                for (int j = 0; j < padding; j++) {
                                    zeros[j] = 0;
                                }
                                System.arraycopy(zeros, 0, padded, size, padding);
                                pageData = padded;
                            }
                            ultralight.writePage(page, pageData);
                            LogUtil.logInfo("NFCHelper",
                                    "Page " + page + " \u7b2c" + i + " \u6b21\u5199\u5165"
                                    + new String(pageData, Charset.forName("GBK")));
                            page++;
                        }
                        // Returns true only after every page has been written; the finally block
                        // still closes the tag.
                        return true;
                    } catch (IOException e) {
                        LogUtil.logThrowable("NFCHelper", e);
                        // Any IOException during connect or a page write returns false, so a
                        // partial write is possible.
                        return result;
                    } finally {
                        try {
                            ultralight.close();
                        } catch (IOException e) {
                            LogUtil.logThrowable("NFCHelper", e);
                        }
                    }
                }
                if (tech.contains("MifareClassic")) {
                    Log.d("NFCHelper", "writeMifareClassicData: streart content =" + data);
                    MifareClassic classic = MifareClassic.get(tag);
                    try {
                        classic.connect();
                        int sectorCount = classic.getSectorCount();
                        Log.d("NFCHelper", "writeMifareClassicData: allSector =" + sectorCount);
                        // Sectors are tried from 1 upward, and sector 0 is never written.
                        for (int sector = 1; sector < sectorCount; sector++) {
                            if (nfcHelper.authenticateSector(classic, nfcHelper.currentSector = (short) sector)) {
                                LogUtil.logInfo("NFCHelper", "\u6247\u533a" + nfcHelper.currentSector + "\u9a8c\u8bc1\u901a\u8fc7");
                                byte[] bytes = data.getBytes(Charset.forName("GBK"));
                                Log.d("NFCHelper", "writeMifareClassicData: data lenght =" + bytes.length);
                                // Every sector that authenticates receives the whole data, and
                                // result keeps only the outcome of the last such write.
                                result = nfcHelper.writeBlocks(classic, bytes, nfcHelper.currentSector);
                                LogUtil.logInfo("NFCHelper",
                                        "\u5199\u5165\u6570\u636e\uff1a" + new String(bytes, Charset.forName("GBK"))
                                        + " " + result);
                            } else {
                                LogUtil.logInfo("NFCHelper", "\u6247\u533a" + nfcHelper.currentSector + "\u9a8c\u8bc1\u5931\u8d25");
                                nfcHelper.currentSector++;
                                LogUtil.logInfo("NFCHelper",
                                        "\u6247\u533a" + nfcHelper.currentSector + "\u7ee7\u7eed\u5199\u5165\u6570\u636e...");
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.logInfo("NFCHelper", "\u5199\u5165\u6570\u636e\u5931\u8d25\uff01");
                        LogUtil.logWarnThrowable("NFCHelper", "IOException while write MifareClassic...", e);
                    } finally {
                        try {
                            classic.close();
                        } catch (IOException e) {
                            LogUtil.logWarnThrowable("NFCHelper", "IOException while closing MifareClassic...", e);
                        }
                    }
                    Log.d("NFCHelper", "writeMifareClassicData: result =" + result);
                    // Returns after the first Classic entry, so later technologies in the list are
                    // not tried.
                    return result;
                }
            }
        }
        return result;
    }

    @Override
    public void setProgressListener(ConnectionInfo info) {
        // Despite the messages, name supplies the app key and address the app secret; each must be
        // non-empty or an IllegalArgumentException is thrown before any state changes.
        if (info == null) {
            throw new IllegalArgumentException("ZenlerenSetting can't be null");
        } else if (TextUtils.isEmpty(info.name)) {
            throw new IllegalArgumentException("Appkey can't be empty");
        } else if (TextUtils.isEmpty(info.address)) {
            throw new IllegalArgumentException("AppSecret can't be empty");
        } else {
            ZenlerenLog.debug("ZenlerenServiceManagerImpl", "SourceSDK appkey:" + info.name + " version:" + "3.30.11" + " commitId:" + "7e86419" + " buildOption:" + 0);
            ZenlerenLog.debug("ZenlerenServiceManagerImpl", "DeviceInfo: model:" + Build.MODEL + " androidVersion:" + Build.VERSION.RELEASE);
            ZenlerenLog.debug("Preference", "Preference initPreference");
            // Preferences are created once with a null argument, and later calls keep the existing
            // instance.
            if (AppPrefs.instance == null) {
                AppPrefs.instance = new AppPrefs(null);
            }
            // DeviceInfo is initialised before its key, secret and port fields are filled in.
            DeviceInfo.init(null);
            DeviceInfo.getInstance().appKey = info.name;
            DeviceInfo.getInstance().appSecret = info.address;
            DeviceInfo.getInstance().port = info.port;
            // An empty extra leaves any earlier tUid in DeviceInfo unchanged.
            if (TextUtils.isEmpty(info.extra)) {
                ZenlerenLog.info("ZenlerenServiceManagerImpl", "tUid is empty");
            } else {
                DeviceInfo.getInstance().tUid = info.extra;
            }
            ZenlerenLog.debug("SourceDataReport", "initDataReport");
            // Starts the reports and the log query, then authenticates with the key and secret;
            // the auth listener gets the answer.
            app.manager.SdkManager.getInstance().init(context, info.name, info.address, info.port, authListener);
        }
    }
}
