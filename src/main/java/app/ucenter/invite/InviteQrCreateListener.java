package app.ucenter.invite;

import android.view.View;

import com.ad.xxx.mainapp.ucenter.invite.InviteActivity;

import app.util.AppHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

/**
 * 创建二维码
 */
public final class InviteQrCreateListener implements View.OnClickListener {
  public final InviteActivity activity;

  public InviteQrCreateListener(InviteActivity activity) {
    this.activity = activity;
  }

  /**
   * Creates the QR image at size 180 on the io scheduler and delivers it on the main thread to
   * be saved; errors are only printed.
   */
  @Override public final void onClick(View v) {
    InviteActivity activity = this.activity;
    Objects.requireNonNull(activity);
    activity.presenterHolder.disposables.add(AppHelper.logoQrCode(activity, 180)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new InviteSaveQrListener(activity), Throwable::printStackTrace,
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        ));
  }
}
