/*
 * On click, runs an asynchronous network availability check. SubmitResultCallback receives the
 * result and gets the feedback screen it should close.
 */
package app.mine;

import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.example.shell2app.tab.FeedbackActivity;

public final class SubmitClickListener implements View.OnClickListener {
    public final FeedbackActivity feedbackActivity;

    public SubmitClickListener(FeedbackActivity feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onClick(View v) {
        NetworkUtils.isAvailableAsync(new SubmitResultCallback(feedbackActivity));
    }
}
