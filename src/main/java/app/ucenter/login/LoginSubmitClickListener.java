package app.ucenter.login;

import android.text.TextUtils;
import android.view.View;

import com.ad.xxx.mainapp.ucenter.login.LoginActivity;
import com.blankj.utilcode.util.DeviceUtils;

import app.video.play.RequestHelper;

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
   * invite code was typed.
   */
  @Override public final void onClick(View v) {
    LoginActivity activity = this.activity;
    String mobile = activity.phoneEdit.getText().toString();
    String code = activity.codeEdit.getText().toString();
    String inviteCode = activity.inviteCodeEdit.getText().toString();
    LoginPresenter presenter = (LoginPresenter)activity.presenter;
    Objects.requireNonNull(presenter);
    Map<String, String> params = new HashMap<>();
    params.put("code", code);
    params.put("mobile", mobile);
    // The device ID and local IP are sent along with each login.
    params.put("deviceId", DeviceUtils.getAndroidID());
    if (!TextUtils.isEmpty(inviteCode)) {
      params.put("refereeId", inviteCode);
    }
    params.put("lastLoginIp", RequestHelper.getLocalIp(true));
    // Every path ends here, so the parameters are never submitted.
    throw null;
  }
}
