/*
 * Shows a dialog with a padded text field for a friend's invite code. Its single confirm button
 * hands that same field to InviteCodeConfirmListener, which reads it when pressed.
 */
package app.ucenter.setting.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.ucenter.setting.SettingActivity;
import com.blankj.utilcode.util.ConvertUtils;

public final class InviteCodeClickListener implements View.OnClickListener {
  public final SettingActivity activity;

  public InviteCodeClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
  SettingActivity activity = this.activity;
    // The field is created with the settings activity as its context, which
    // InviteCodeConfirmListener relies on when it casts getContext() back to SettingActivity.
    EditText editText = new EditText(activity);
    editText.setFocusable(true);
    // 15 dp is converted to pixels so the padding looks the same across screen densities.
    int padding = ConvertUtils.dp2px((float) 15);
    editText.setPadding(padding, padding, padding, padding);

    AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.FixedAlertDialog);
    dialog.setView(editText)
    .setTitle("请输入好友邀请码")
    .setPositiveButton("确定", new InviteCodeConfirmListener(editText))
    .show();
  }
}
