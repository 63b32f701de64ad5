package app.airplay;

import android.view.View;

import com.ad.zenleren.AirPlayView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import app.log.AppLogger;
import zenleren.callback.PlayerHolder;

import java.util.List;
import java.util.Objects;

/**
 * Picks a device from the list, records it as the manager's current service and connects to it
 * through the SDK's player, then refreshes the list.
 */
public final class DeviceItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AirPlayView airPlayView;

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        AirPlayView airPlayView = this.airPlayView;
        Objects.requireNonNull(airPlayView);
        List data = baseQuickAdapter.getData();
        AirPlayManager airPlayManager = airPlayView.playManager;
        // The adapter data is assumed to hold LelinkServiceInfo items; any other type throws
        // ClassCastException.
        LelinkServiceInfo zenlerenServiceInfo = (LelinkServiceInfo) data.get(i);
        Objects.requireNonNull(airPlayManager);
        AppLogger.log("开始连接");
        // Set before notifyDataSetChanged so a rebind can see the newly chosen device.
        airPlayManager.serviceInfo = zenlerenServiceInfo;
        // The callbacks go first: a service reports its connect only to a set callback.
        PlayerHolder.getInstance().player.setServiceCallback(airPlayManager.connectListener);
        PlayerHolder.getInstance().player.setProgressCallback(airPlayManager.mediaListener);
        PlayerHolder.getInstance().player.connect(zenlerenServiceInfo);
        baseQuickAdapter.notifyDataSetChanged();
    }

    public DeviceItemClickListener(AirPlayView airPlayView) {
        this.airPlayView = airPlayView;
    }
}
