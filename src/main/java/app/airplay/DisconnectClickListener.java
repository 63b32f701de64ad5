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
        // Clears the manager's selected service; throws if playManager is null.
        this.airPlayView.playManager.disconnect();
    }

    public DisconnectClickListener(AirPlayView airPlayView) {
        this.airPlayView = airPlayView;
    }
}
