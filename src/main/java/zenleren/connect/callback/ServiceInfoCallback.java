/*
 * Turns an event into a browser result: when the event carries a list, its first LelinkServiceInfo
 * is passed to ZenlerenBrowser.notifyResult with code 1.
 */
package zenleren.connect.callback;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

import zenleren.control.EventListener;

public class ServiceInfoCallback implements EventListener {
    public final ZenlerenBrowser browser;

    public ServiceInfoCallback(ZenlerenBrowser browser) {
        this.browser = browser;
    }

    // Reports the first service info of the result list
    @Override
    public void onEvent(final int what, final Object obj) {
        // The event code is ignored, and a null payload sends no notification.
        if (obj != null) {
            LelinkServiceInfo serviceInfo = (LelinkServiceInfo)((List)obj).get(0);
            ZenlerenBrowser.notifyResult(browser, 1, serviceInfo);
        }
    }
}
