package app.airplay;

import android.view.View;

import com.ad.zenleren.AirPlayView;

/**
 * Click handler that drops the current connection through the view's manager.
 */
public final class DisconnectClickListener implements View.OnClickListener {
    public final AirPlayView airPlayView;

    @Override
    public final void onClick(View view) {
        // Disconnects and clears the manager's selected service; throws if playManager is null.
        // The SDK reports no loss for a disconnect asked for, so the list and the cast cover are
        // told here.
        this.airPlayView.playManager.disconnect();
        this.airPlayView.playManager.runOnMainThread(DisconnectRunnable.INSTANCE);
    }

    public DisconnectClickListener(AirPlayView airPlayView) {
        this.airPlayView = airPlayView;
    }
}
