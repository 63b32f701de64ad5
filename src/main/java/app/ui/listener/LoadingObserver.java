/*
 * Ties a progress dialog to one RxJava subscription. onSubscribe may open a LoadingDialogFragment
 * and stores it in dialog, and both onError and onComplete close it through dismiss. onNext hands
 * each item to showResult. onError passes only the throwable's message to showError.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one background job that shows a progress dialog with a message while the job runs:
 * the dialog opens on subscribe, the result goes to showResult, a failure to showError and closes
 * the dialog. onComplete is the subclass's to close it (LoadingDialogDismissTask), so the result
 * stays visible a moment.
 */
public abstract class LoadingObserver<T> implements Observer<T> {
    public final Context context;
    public final String message;
    public LoadingDialogFragment dialog;

    public LoadingObserver(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public abstract void showResult(T t);

    public abstract void showError(String errorMessage);

    @Override
    public void onSubscribe(Disposable d) {
        // The activity is resolved from the context, which need not be an activity itself.
        Activity activity = ActivityUtils.getActivityByContext(context);
        // Without a live screen the job runs without a dialog.
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            dialog = new LoadingDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            dialog.setArguments(bundle);
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "loading");
        }
    }

    @Override
    public void onNext(T t) {
        showResult(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The error is reported before the dialog closes. e.getMessage() can be null.
        showError(e.getMessage());
        dismiss();
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    /** Closes the dialog if it is still open; the screen may have gone in the meantime. */
    public void dismiss() {
        if (dialog != null) {
            // A fragment that is no longer attached has no manager and is just dropped.
            // dismissAllowingStateLoss still works after the activity has saved its state.
            if (dialog.getFragmentManager() != null) {
                dialog.dismissAllowingStateLoss();
            }
            // Clearing the field turns a second call into a no-op, for example one from
            // LoadingDialogDismissTask after onComplete.
            dialog = null;
        }
    }
}
