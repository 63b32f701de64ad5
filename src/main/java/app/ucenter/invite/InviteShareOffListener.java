package app.ucenter.invite;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.ad.xxx.mainapp.ucenter.invite.InviteActivity;

import java.util.Objects;

/**
 * 分享关
 */
public final class InviteShareOffListener implements View.OnClickListener {
  public final InviteActivity activity;

  public InviteShareOffListener(InviteActivity activity) {
    this.activity = activity;
  }

  /**
   * Calls the same n1 routine as InviteShareOnListener, here with false.
   */
  @Override public final void onClick(View v) {
    InviteActivity activity = this.activity;
    Objects.requireNonNull(activity);
    AppCompatDelegateImpl.j_2.n1(activity, false);
  }
}
