/*
 * Ties the end of device scanning to the scan dialog's lifetime through the shared PlayerHolder.
 */
package app.airplay;

import android.content.DialogInterface;

import com.ad.zenleren.AirPlayView;

import app.log.AppLogger;
import zenleren.callback.PlayerHolder;

import java.util.Objects;

/**
 * Dismissing the scan dialog stops browsing for receivers.
 */
public final class ScanDismissListener implements DialogInterface.OnDismissListener {
    public final AirPlayView airPlayView;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AirPlayManager airPlayManager = this.airPlayView.playManager;
        // Throws NullPointerException if the view has no manager, before browsing is stopped; the
        // manager is not otherwise used here.
        Objects.requireNonNull(airPlayManager);
        AppLogger.log("停止扫描");
        // Fires on any dismissal of the dialog, whether by code, back or an outside tap, so each
        // of these ends the scan.
        PlayerHolder.getInstance().stopBrowse();
    }

    public ScanDismissListener(AirPlayView airPlayView) {
        this.airPlayView = airPlayView;
    }
}
