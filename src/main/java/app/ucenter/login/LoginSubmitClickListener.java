/*
 * Turns the login screen's three text fields into one login request and handles its reply. The
 * presenter is looked up from the activity on each click and must already exist. The reply
 * observer adds its subscription to the presenter's disposables, and on success it hands the
 * returned user to AppHelper and RxBus before it closes the activity.
 */
package app.ucenter.login;

import android.text.TextUtils;
import android.view.View;

import com.ad.xxx.mainapp.ucenter.login.LoginActivity;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import app.data.timing.TimestampHolder;
import app.net.callback.ResponseObserver;
import app.net.callback.Result;
import app.util.AppHelper;
import app.video.play.RequestHelper;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 登录按钮点击
 */
public final class LoginSubmitClickListener implements View.OnClickListener {
  public final LoginActivity activity;

  public LoginSubmitClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  /**
   * Collects the login form fields into request parameters, and includes refereeId only when an
   * invite code was typed. An empty phone or code is refused. On success the user and its token
   * are stored, user_login and user_update are posted and the screen closes.
   */
  @Override public final void onClick(View v) {
    LoginActivity activity = this.activity;
    String mobile = activity.phoneEdit.getText().toString();
    String code = activity.codeEdit.getText().toString();
    String inviteCode = activity.inviteCodeEdit.getText().toString();
    // The presenter is checked before the fields, so a missing presenter throws even when the form
    // is empty.
    LoginPresenter presenter = (LoginPresenter)activity.presenter;
    Objects.requireNonNull(presenter);
    if (TextUtils.isEmpty(mobile)) {
      ToastUtils.showShort("请输入手机号");
      return;
    }
    if (TextUtils.isEmpty(code)) {
      ToastUtils.showShort("请输入验证码");
      return;
    }
    Map<String, String> params = new HashMap<>();
    params.put("code", code);
    params.put("mobile", mobile);
    params.put("deviceId", DeviceUtils.getAndroidID());
    if (!TextUtils.isEmpty(inviteCode)) {
      params.put("refereeId", inviteCode);
    }
    params.put("lastLoginIp", RequestHelper.getLocalIp(true));
    presenter.login(params, new ResponseObserver<Result<TimestampHolder>>() {
      @Override public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
      }

      // An error reply only shows its message, and the typed fields stay as they are, so the user
      // can submit again.
      @Override public void showMessage(String msg) {
        ToastUtils.showShort(msg);
      }

      @Override public void handleData(Result<TimestampHolder> data) {
        // The user is saved before the two events are posted, and both events carry the same
        // returned object.
        AppHelper.saveUser(data.value);
        RxBus.get().post("user_login", data.value);
        RxBus.get().post("user_update", data.value);
        ToastUtils.showShort("登录成功");
        activity.finish();
      }
    });
  }
}
