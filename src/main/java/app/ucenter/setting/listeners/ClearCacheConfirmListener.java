/*
 * On confirmation, clears the cache directories on the IO scheduler and delivers the result to
 * CacheClearedConsumer on the main thread. It then dismisses the dialog without waiting for the
 * work to finish.
 */
package app.ucenter.setting.listeners;

import android.content.DialogInterface;

import com.ad.xxx.mainapp.ucenter.setting.SettingActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public final class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
  public final SettingActivity activity;

  public ClearCacheConfirmListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
  SettingActivity activity = this.activity;
    // The subscription joins the presenter's disposables, so it can be disposed with the screen.
    // Errors are only printed, so a failed clear shows no toast, and the completion and subscribe
    // hooks do nothing.
    activity.presenterHolder.disposables.add(Observable.fromCallable(new CacheClearTask(activity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CacheClearedConsumer(activity), Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    dialog.dismiss();
  }
}
