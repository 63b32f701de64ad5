/*
 * Handles the update row in settings. When the view model holds update info with a non-empty
 * apkUrl, it runs UpdateDialogTask and passes its result to ErrorLogger.INSTANCE. Otherwise it
 * shows a toast saying the app is up to date.
 */
package app.ucenter.setting.listeners;

import android.text.TextUtils;
import android.view.View;

import com.ad.xxx.mainapp.ucenter.setting.SettingActivity;

import app.update.dialog.ErrorLogger;
import app.update.dialog.InviteViewModel;
import app.update.dialog.UpdateDialogTask;
import com.blankj.utilcode.util.ToastUtils;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

public final class SubscribeOnClickListener implements View.OnClickListener {
public final SettingActivity activity;

public SubscribeOnClickListener(SettingActivity activity) {
  this.activity = activity;
}

@Override
public final void onClick(View v) {
  SettingActivity activity = this.activity;
  InviteViewModel viewModel = activity.settingAdapter;
  // Without a newer version (no info loaded) it says so; otherwise it shows the update dialog.
  if(viewModel.info != null && !TextUtils.isEmpty(viewModel.info.apkUrl)){
      // Without subscribeOn, fromCallable runs the task at once on the clicking (main) thread. The
      // disposable is kept in the view model's disposables, and errors are only printed.
      viewModel.disposables.add(Observable.fromCallable(new UpdateDialogTask(viewModel, activity)).subscribe(ErrorLogger.INSTANCE, Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
  } else {
      ToastUtils.showShort("已是最新版本");
  }
}
}
