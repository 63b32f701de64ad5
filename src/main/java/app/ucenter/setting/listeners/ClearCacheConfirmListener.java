package app.ucenter.setting.listeners;

import android.content.DialogInterface;

import com.ad.xxx.mainapp.ucenter.setting.SettingActivity;

public final class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
  public final SettingActivity activity;

  public ClearCacheConfirmListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
  SettingActivity activity = this.activity;
    // Clearing runs through CacheClearTask; failures are only printed, so no success toast
    // appears.
    new e.a.l.e.a.g_2<>(new CacheClearTask(activity)).k(e.a.o.a_2.b).g(e.a.h.a.a_2.a()).i(new CacheClearedConsumer(activity), Throwable::printStackTrace, e.a.l.b.a_2.c, e.a.l.b.a_2.d_4);
    // The dialog closes straight after the work is started, not when clearing finishes.
    dialog.dismiss();
  }
}
