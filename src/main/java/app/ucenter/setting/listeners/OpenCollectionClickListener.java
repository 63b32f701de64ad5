package app.ucenter.setting.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ad.xxx.mainapp.ucenter.setting.SettingGroupView;

/**
 * Opens the collection screen from the settings group, using the group view's context.
 */
public final class OpenCollectionClickListener implements View.OnClickListener {
  /** The collection screen, opened by name: it builds once the edit-mode classes it shares with downloads do. */
  public static final String COLLECTION_ACTIVITY = "com.ad.xxx.mainapp.ucenter.collection.CollectionActivity";

  public final SettingGroupView groupView;

  public OpenCollectionClickListener(SettingGroupView groupView) {
    this.groupView = groupView;
  }

  @Override
  public final void onClick(View v) {
  Context context = this.groupView.getContext();
    // No page index is passed, so the screen starts at its first page.
    context.startActivity(new Intent().setClassName(context, COLLECTION_ACTIVITY));
  }
}
