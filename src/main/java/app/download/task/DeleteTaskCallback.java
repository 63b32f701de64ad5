/*
 * Reacts to a finished delete as a LoadingObserver: a result shows a short success toast, an error
 * shows nothing, and completion closes the loading dialog 150 ms later through a handler on the
 * main looper.
 */
package app.download.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;

import app.ui.listener.LoadingDialogDismissTask;
import app.ui.listener.LoadingObserver;

public class DeleteTaskCallback extends LoadingObserver {

    public DeleteTaskCallback(DownloadRepository repository, Context baseActivity, String s) {
        super(baseActivity, s);
    }

    @Override
    public void showResult(Object o) {
        Boolean b = (Boolean) o;
        ToastUtils.showShort("删除成功");
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void onComplete() {
        new Handler(Looper.getMainLooper())
                .postDelayed(new LoadingDialogDismissTask(this), 150);
    }
}
