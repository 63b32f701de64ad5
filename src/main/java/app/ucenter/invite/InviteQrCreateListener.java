package app.ucenter.invite;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.ad.xxx.mainapp.ucenter.invite.InviteActivity;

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
   * Creates the QR image at size 180, runs it on the k scheduler and delivers it on the g
   * scheduler; errors are only printed.
   */
  @Override public final void onClick(View v) {
    InviteActivity activity = this.activity;
    Objects.requireNonNull(activity);
    AppCompatDelegateImpl.j_2.x0(activity, 180)
        .k(e.a.o.a_2.b).g(e.a.h.a.a_2.a())
        .i(
            new InviteSaveQrListener(activity), Throwable::printStackTrace,
            e.a.l.b.a_2.c, e.a.l.b.a_2.d_4
        );
  }
}
