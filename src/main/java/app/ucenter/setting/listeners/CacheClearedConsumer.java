/*
 * Runs on the main thread once the cache has been cleared. It shows a short success toast and asks
 * the settings screen to recompute the cache size it displays.
 */
package app.ucenter.setting.listeners;

import com.ad.xxx.mainapp.ucenter.setting.SettingActivity;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

public final class CacheClearedConsumer implements Consumer<Object> {
  public final SettingActivity activity;

  public CacheClearedConsumer(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
  SettingActivity activity = this.activity;
    value = (java.lang.Boolean) value;

    ToastUtils.showShort((CharSequence) "清除成功");
    // Refreshing afterwards keeps the cache row in step with the now emptied directories.
    activity.refreshCacheSize();
  }
}
