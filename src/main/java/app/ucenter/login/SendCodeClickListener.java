package app.ucenter.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ad.xxx.mainapp.ucenter.login.LoginActivity;
import com.blankj.utilcode.util.ToastUtils;

import app.net.callback.ResponseObserver;
import app.net.callback.Result;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 发送验证码
 */
public final class SendCodeClickListener implements View.OnClickListener {
  /** Seconds before another code can be asked for. */
  public static final int COUNTDOWN_SECONDS = 60;

  public final LoginActivity activity;
  public final TextView codeView;

  public SendCodeClickListener(LoginActivity activity, TextView codeText) {
    this.activity = activity;
    this.codeView = codeText;
  }

  /**
   * An empty phone number shows a prompt; otherwise the code is sent, and the button counts down
   * 60 s before it can send again. A failure shows the server's message.
   */
  @Override public final void onClick(View v) {
    LoginActivity activity = this.activity;
    String mobile = activity.phoneEdit.getText().toString();
    LoginPresenter presenter = (LoginPresenter)activity.presenter;
    Objects.requireNonNull(presenter);
    if (!TextUtils.isEmpty(mobile)) {
      codeView.setEnabled(false);
      presenter.sendCode(mobile, new ResponseObserver<Result<Object>>() {
        @Override public void onSubscribe(Disposable d) {
          presenter.disposables.add(d);
        }

        @Override public void showMessage(String msg) {
          codeView.setEnabled(true);
          ToastUtils.showShort(msg);
        }

        @Override public void handleData(Result<Object> data) {
          ToastUtils.showShort(TextUtils.isEmpty(data.message) ? "验证码已发送" : data.message);
          startCountdown(presenter);
        }
      });
    } else {
      ToastUtils.showShort("请输入手机号");
    }
  }

  /** Shows the seconds left on the disabled button, then enables it again. */
  public void startCountdown(LoginPresenter presenter) {
    presenter.disposables.add(Observable.intervalRange(0, COUNTDOWN_SECONDS + 1, 0, 1, TimeUnit.SECONDS,
            AndroidSchedulers.mainThread())
        .subscribe(tick -> {
          long left = COUNTDOWN_SECONDS - tick;
          if (left > 0) {
            codeView.setEnabled(false);
            codeView.setText(left + "s");
          } else {
            codeView.setEnabled(true);
            codeView.setText("获取验证码");
          }
        }, Throwable::printStackTrace));
  }
}
