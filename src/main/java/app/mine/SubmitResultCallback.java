/*
 * Reports the outcome of the network check on the feedback screen. When the network is available
 * it shows a success toast and closes the screen; otherwise it shows a failure toast and leaves
 * the screen open.
 */
package app.mine;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.example.shell2app.tab.FeedbackActivity;

public final class SubmitResultCallback implements Utils.Consumer<Boolean> {
    public final FeedbackActivity feedbackActivity;

    public SubmitResultCallback(FeedbackActivity feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void accept(Boolean success) {
        if (success) {
            ToastUtils.showShort("提交成功");
            // Posting to the main looper runs finish on the UI thread 300 ms later, after the
            // toast has been shown.
            new Handler(Looper.getMainLooper()).postDelayed(
                    feedbackActivity::finish, 300
            );
        } else {
            ToastUtils.showShort("提交失败，请检查网络");
        }
    }

}
