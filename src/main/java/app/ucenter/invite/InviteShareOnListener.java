/*
 * Shares the app to WeChat through AppHelper.shareToWeChat when the bound view is clicked, passing
 * the invite screen as the context and true as the flag.
 */
package app.ucenter.invite;

import android.view.View;

import com.ad.xxx.mainapp.ucenter.invite.InviteActivity;

import app.util.AppHelper;

import java.util.Objects;

/**
 * 分享开
 */
public final class InviteShareOnListener implements View.OnClickListener {
  public final InviteActivity activity;

  public InviteShareOnListener(InviteActivity activity) {
    this.activity = activity;
  }

  /**
   * Shares the app to WeChat as InviteShareOffListener, here with true.
   */
  @Override public final void onClick(View v) {
    InviteActivity activity = this.activity;
    // A null activity fails here with NullPointerException before any share starts.
    Objects.requireNonNull(activity);
    AppHelper.shareToWeChat(activity, true);
  }
}
