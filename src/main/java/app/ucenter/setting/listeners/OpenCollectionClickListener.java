/*
 * Opens the collection screen, using the context of the settings group view that holds this
 * listener.
 */
package app.ucenter.setting.listeners;

import android.content.Context;
import android.view.View;

import com.ad.xxx.mainapp.ucenter.collection.CollectionActivity;
import com.ad.xxx.mainapp.ucenter.setting.SettingGroupView;

import app.text.ActivityNavigator;

public final class OpenCollectionClickListener implements View.OnClickListener {
  public final SettingGroupView groupView;

  public OpenCollectionClickListener(SettingGroupView groupView) {
    this.groupView = groupView;
  }

  @Override
  public final void onClick(View v) {
  // The group view's context is used, not the clicked view's; the clicked view is ignored.
  Context context = this.groupView.getContext();
    // No page index is passed, so the screen starts at its first page.
    ActivityNavigator.startActivityOf(context, CollectionActivity.class);
  }
}
