package app.ucenter.setting.listeners;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import app.data.timing.TimestampHolder;
import app.util.AppHelper;

/**
 * The log-out button: forgets the stored user and its token and posts user_update with a user that
 * is not signed in, so every screen showing the user turns to the signed-out state.
 */
public final class EmptyClickListener implements View.OnClickListener {
/**
 * Stateless shared instance; it reads no view or activity state.
 */
public static final EmptyClickListener INSTANCE = new EmptyClickListener();

  @Override
  public final void onClick(View v) {
    AppHelper.clearUser();
    RxBus.get().post("user_update", new TimestampHolder());
    ToastUtils.showShort("已退出登录");
  }
}
