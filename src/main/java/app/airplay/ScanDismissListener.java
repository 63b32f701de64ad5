package app.airplay;

import android.content.DialogInterface;

import com.ad.zenleren.AirPlayView;

import app.log.AppLogger;
import zenleren.callback.PlayerHolder;

import java.util.Objects;

/**
 * Dismissing the scan dialog only logs; the manager and player holder are checked for null but no
 * scan call is made here.
 */
public final class ScanDismissListener implements DialogInterface.OnDismissListener {
    public final AirPlayView airPlayView;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AirPlayManager airPlayManager = this.airPlayView.playManager;
        Objects.requireNonNull(airPlayManager);
        AppLogger.log("停止扫描");
        Objects.requireNonNull(PlayerHolder.getInstance());
    }

    public ScanDismissListener(AirPlayView airPlayView) {
        this.airPlayView = airPlayView;
    }
}
