/*
 * Shows or hides the loading view according to player events, error events and the player state at
 * attach time. While the group value key_controller_in_air_play is true, player events do not
 * change it. On attach it copies the player's buffering flag, so a cover added in the middle of
 * playback starts in the matching state.
 */
package app.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ad.xxx.medialib.R;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

public class LoadingCover extends BaseCover {

    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        // Reported to the player framework for ordering covers, above the 0 of GestureCover.
        return 33;
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_loading_cover, null);
    }

    @Override
    public void onErrorEvent(int i, Bundle bundle) {
        // Any error event hides the loading view.
        setLoadingVisible(false);
    }

    @Override
    public void onPlayerEvent(int i, Bundle bundle) {
        //正在投屏时不显示loading
        if (getGroupValue().getBoolean("key_controller_in_air_play", false))
            return;
        // The four codes in the first group show the view and the five in the second hide it; any
        // other code leaves it unchanged.
        switch (i) {
            case -99050:
            case -99013:
            case -99010:
            case -99001:
                setLoadingVisible(true);
                break;
            case -99052:
            case -99015:
            case -99014:
            case -99011:
            case -99007:
                setLoadingVisible(false);
                break;
        }
    }

    @Override
    public void onReceiverEvent(int i, Bundle bundle) {

    }

    @Override
    public void onCoverAttachedToWindow() {
        //设置loading的状态
        PlayerStateGetter c = getPlayerStateGetter();
        if (c != null) {
            // Visibility is synced from the buffering flag only outside states -2, -1, 0, 1 and
            // 5; otherwise it stays as it was.
            if (isLoading(c.getState())) {
                boolean visibility = c.isBuffering();
                setLoadingVisible(visibility);
            }
        }
    }

    private boolean isLoading(int state) {
        return state != -2 &&
                state != -1 &&
                state != 0 &&
                state != 1 &&
                state != 5;
    }

    public final void setLoadingVisible(boolean show) {
        // Switches the cover's whole root view, so the inflated layout itself is the loading
        // indicator.
        getView().setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
