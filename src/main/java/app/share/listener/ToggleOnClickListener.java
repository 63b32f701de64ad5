/*
 * Click handler that calls AppHelper.shareToWeChat with the held activity and true.
 * ToggleOffClickListener is its counterpart and passes false.
 */
package app.share.listener;

import android.app.Activity;
import android.view.View;

import app.util.AppHelper;

public final class ToggleOnClickListener implements View.OnClickListener {

    public final Activity activity;

    @Override
    public final void onClick(View v) {
        AppHelper.shareToWeChat(this.activity, true);
    }

    public ToggleOnClickListener(Activity activity) {
        this.activity = activity;
    }
}
