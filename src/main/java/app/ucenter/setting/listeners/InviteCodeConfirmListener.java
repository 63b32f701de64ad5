package app.ucenter.setting.listeners;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.ad.xxx.mainapp.ucenter.setting.SettingActivity;

/**
 * Confirm handler for the invite-code dialog; it reads the EditText that the dialog itself
 * displays.
 */
public final class InviteCodeConfirmListener implements DialogInterface.OnClickListener {
  public final EditText editText;

  public InviteCodeConfirmListener(EditText editText) {
    this.editText = editText;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
  EditText editText = this.editText;
  int code = SettingActivity.requestCode;
    // The text is read when the button is pressed, not when the dialog is built.
    if (!TextUtils.isEmpty((CharSequence) editText.getText().toString())) {
      throw null;
    }
  }
}
