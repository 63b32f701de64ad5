/*
 * Main-thread end of a successful connect: records the device on the manager, posts a code-10
 * ConnectEvent carrying the device name, and toasts success.
 */
package app.airplay;

import com.blankj.utilcode.util.ToastUtils;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import com.hwangjr.rxbus.RxBus;

public final class ConnectSuccessRunnable implements Runnable {
    public final AirPlayManager listener;
    public final LelinkServiceInfo serviceInfo;

    @Override
    public final void run() {
        AirPlayManager airPlayManager = this.listener;
        LelinkServiceInfo zenlerenServiceInfo = this.serviceInfo;
        // Stored before the event is posted, so subscribers already see the manager's serviceInfo
        // set when they handle it.
        airPlayManager.serviceInfo = zenlerenServiceInfo;
        ConnectEvent connectEvent = new ConnectEvent(10);
        connectEvent.text = zenlerenServiceInfo.getName();
        RxBus.get().post("zenleren_tag_connect", connectEvent);
        ToastUtils.showShort("连接成功");
    }

    public ConnectSuccessRunnable(AirPlayManager airPlayManager, LelinkServiceInfo zenlerenServiceInfo) {
        this.listener = airPlayManager;
        this.serviceInfo = zenlerenServiceInfo;
    }
}
