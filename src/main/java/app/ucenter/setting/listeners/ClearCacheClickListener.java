/*
 * Opens a confirmation dialog for clearing the cache, in the fixed alert style. Confirming starts
 * the clearing through ClearCacheConfirmListener. Cancelling only closes the dialog, through the
 * shared CancelClickListener.
 */
package app.ucenter.setting.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.ucenter.setting.SettingActivity;

public final class ClearCacheClickListener implements View.OnClickListener {
  public final SettingActivity activity;

  public ClearCacheClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
  SettingActivity activity = this.activity;
    // The settings activity is both the dialog's context and what the confirm handler later
    // updates.
    AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.FixedAlertDialog);
    dialog.setTitle("确认清空缓存吗")
    .setPositiveButton("确认", new ClearCacheConfirmListener(activity))
    .setNegativeButton("取消", CancelClickListener.INSTANCE)
    .create()
    .show();
  }
}
