/*
 * Click handler that calls AppHelper.shareToWeChat with the held activity and false.
 * ToggleOnClickListener is its counterpart and passes true.
 */
package app.share.listener;

import android.app.Activity;
import android.view.View;

import app.util.AppHelper;

public final class ToggleOffClickListener implements View.OnClickListener {

    public final Activity activity;

    @Override
    public final void onClick(View v) {
        AppHelper.shareToWeChat(this.activity, false);
    }

    public ToggleOffClickListener(Activity activity) {
        this.activity = activity;
    }
}
