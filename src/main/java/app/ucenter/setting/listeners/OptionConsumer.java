/*
 * Receives a String and shows it as the option text of the settings screen's cache-clear row. It
 * does nothing when that row is not set.
 */
package app.ucenter.setting.listeners;

import com.ad.xxx.mainapp.ucenter.setting.SettingActivity;
import com.ad.xxx.mainapp.ucenter.setting.SettingItemView;

import io.reactivex.functions.Consumer;

public final class OptionConsumer implements Consumer<Object> {
  public final SettingActivity activity;

  public OptionConsumer(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
  SettingActivity activity = this.activity;
    value = (java.lang.String) value;

    SettingItemView settingItemView = activity.cacheClearItem;
    // A null check guards the case where the cache row view has not been assigned on the activity.
    if (settingItemView != null) {
      settingItemView.setOption((String) value);
    }
  }
}
