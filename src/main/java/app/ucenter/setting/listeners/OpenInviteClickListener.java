/*
 * Opens the invite screen from the context of the settings group view that holds this listener.
 */
package app.ucenter.setting.listeners;

import android.content.Context;
import android.view.View;

import com.ad.xxx.mainapp.ucenter.invite.InviteActivity;
import com.ad.xxx.mainapp.ucenter.setting.SettingGroupView;

import app.text.ActivityNavigator;

public final class OpenInviteClickListener implements View.OnClickListener {
  public final SettingGroupView groupView;

  public OpenInviteClickListener(SettingGroupView groupView) {
    this.groupView = groupView;
  }

  @Override
  public final void onClick(View v) {
  // The clicked view is unused; the group view's context only has to be able to start an activity.
  Context context = this.groupView.getContext();
    ActivityNavigator.startActivityOf(context, InviteActivity.class);
  }
}
