package app.ucenter.setting.listeners;

import android.text.TextUtils;
import android.view.View;

import com.ad.xxx.mainapp.ucenter.setting.SettingActivity;

import app.update.dialog.ErrorLogger;
import app.update.dialog.InviteViewModel;
import app.update.dialog.UpdateDialogTask;

/**
 * Handles the subscribe click using the activity's invite view model.
 */
public final class SubscribeOnClickListener implements View.OnClickListener {
public final SettingActivity activity;

public SubscribeOnClickListener(SettingActivity activity) {
  this.activity = activity;
}

@Override
public final void onClick(View v) {
  SettingActivity activity = this.activity;
  InviteViewModel viewModel = activity.inviteViewModel;
  // Does nothing until the view model has loaded its info.
  if(viewModel.info != null){
    if(!TextUtils.isEmpty((CharSequence) null))
      viewModel.disposables.c(new e.a.l.e.a.g_2<>(new UpdateDialogTask(viewModel, activity)).i(ErrorLogger.INSTANCE, Throwable::printStackTrace, e.a.l.b.a_2.c, e.a.l.b.a_2.d_4));
  }
}
}
