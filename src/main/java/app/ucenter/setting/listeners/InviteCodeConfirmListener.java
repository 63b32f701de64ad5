/*
 * Sends a trimmed, non-empty code through bindReferee, with the work on the IO scheduler and the
 * result on the main thread. Messages from ResponseObserver are shown as toasts. On success the
 * invite row shows the code and is turned off.
 */
package app.ucenter.setting.listeners;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.ad.xxx.mainapp.ucenter.setting.SettingActivity;
import com.blankj.utilcode.util.ToastUtils;

import app.net.ApiClient;
import app.net.callback.ResponseObserver;
import app.net.callback.Result;
import app.util.AppHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Confirm handler for the invite-code dialog; it reads the EditText that the dialog itself
 * displays, and binds the friend's code to the signed-in user. The settings row then shows it.
 */
public final class InviteCodeConfirmListener implements DialogInterface.OnClickListener {
  public final EditText editText;

  public InviteCodeConfirmListener(EditText editText) {
    this.editText = editText;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
  EditText editText = this.editText;
    // Trimming makes input of only spaces count as empty, so nothing is sent and the dialog simply
    // closes.
    String code = editText.getText().toString().trim();
    if (!TextUtils.isEmpty((CharSequence) code)) {
      // The cast holds only while the field's context is the SettingActivity itself, as
      // InviteCodeClickListener builds it.
      SettingActivity activity = (SettingActivity) editText.getContext();
      Map<String, Object> params = new HashMap<>();
      params.put("code", code);
      ApiClient.get().bindReferee(AppHelper.commonParams(params))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ResponseObserver<Result<Object>>() {
            @Override public void onSubscribe(Disposable d) {
              // The disposable joins the presenter's disposables, so the request can be disposed
              // with the screen.
              activity.presenterHolder.disposables.add(d);
            }

            @Override public void showMessage(String msg) {
              ToastUtils.showShort(msg);
            }

            @Override public void handleData(Result<Object> data) {
              // A message from the server is shown when present; otherwise the fixed success text
              // is shown.
              ToastUtils.showShort(TextUtils.isEmpty(data.message) ? "填写成功" : data.message);
              activity.inviteCodeItem.setOption(code);
              // After a successful bind the row keeps the code and is disabled.
              activity.inviteCodeItem.setEnabled(false);
            }
          });
    }
  }
}
