/*
 * Adapts an EventListener into a DeviceListener: on any event it reports the first service in its
 * list to the device listener.
 */
package app.zenleren.service;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import zenleren.control.DeviceListener;
import zenleren.control.EventListener;

import java.util.List;

public class ServiceInfoCallback implements EventListener {

    public final DeviceListener listener;
    public final List services;

    public ServiceInfoCallback(ZenlerenServiceManagerImpl manager, DeviceListener listener, List services) {
        this.listener = listener;
        this.services = services;
    }

    @Override
    public void onEvent(int type, Object data) {
        // The event type and data are ignored; the listener always gets code 1 with element 0, so
        // an empty list throws IndexOutOfBoundsException here.
        listener.onDeviceChanged(1, (LelinkServiceInfo) services.get(0));
    }
}
