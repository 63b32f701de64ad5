/*
 * Opens the settings screen from the context of the settings group view that holds this listener.
 */
package app.ucenter.setting.listeners;

import android.content.Context;
import android.view.View;

import com.ad.xxx.mainapp.ucenter.setting.SettingActivity;
import com.ad.xxx.mainapp.ucenter.setting.SettingGroupView;

import app.text.ActivityNavigator;

public final class OpenSettingClickListener implements View.OnClickListener {
  public final SettingGroupView groupView;

  public OpenSettingClickListener(SettingGroupView groupView) {
    this.groupView = groupView;
  }

  @Override
  public final void onClick(View v) {
  // The clicked view is unused; ActivityNavigator starts SettingActivity with no extras.
  Context context = this.groupView.getContext();
    ActivityNavigator.startActivityOf(context, SettingActivity.class);
  }
}
