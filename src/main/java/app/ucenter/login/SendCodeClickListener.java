package app.ucenter.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ad.xxx.mainapp.ucenter.login.LoginActivity;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Objects;

/**
 * 发送验证码
 */
public final class SendCodeClickListener implements View.OnClickListener {
  public final LoginActivity activity;
  public final TextView codeView;

  public SendCodeClickListener(LoginActivity activity, TextView codeText) {
    this.activity = activity;
    this.codeView = codeText;
  }

  /**
   * An empty phone number shows a prompt; a non-empty one reaches a throw that ends the call.
   */
  @Override public final void onClick(View v) {
    LoginActivity activity = this.activity;
    String mobile = activity.phoneEdit.getText().toString();
    LoginPresenter presenter = (LoginPresenter)activity.presenter;
    Objects.requireNonNull(presenter);
    if (!TextUtils.isEmpty(mobile)) {
      throw null;
    } else {
      ToastUtils.showShort("请输入手机号");
    }
  }
}
