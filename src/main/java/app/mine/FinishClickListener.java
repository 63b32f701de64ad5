/*
 * Finishes the given activity on click. TodayFragment attaches it to the policy dialog's cancel
 * button, so declining closes the host.
 */
package app.mine;

import android.app.Activity;
import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
    public final Activity activity;

    public FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
