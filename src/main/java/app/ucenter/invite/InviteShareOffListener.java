/*
 * Shares the app to WeChat through AppHelper.shareToWeChat when the bound view is clicked, passing
 * the invite screen as the context and false as the flag.
 */
package app.ucenter.invite;

import android.view.View;

import com.ad.xxx.mainapp.ucenter.invite.InviteActivity;

import app.util.AppHelper;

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
   * Shares the app to WeChat as InviteShareOnListener, here with false.
   */
  @Override public final void onClick(View v) {
    InviteActivity activity = this.activity;
    // A null activity fails here with NullPointerException before any share starts.
    Objects.requireNonNull(activity);
    AppHelper.shareToWeChat(activity, false);
  }
}
