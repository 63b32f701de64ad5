/*
 * Deletes the app's internal cache directory and, when external storage is mounted, its external
 * cache directory. It then returns TRUE. Meant to run off the main thread through
 * Observable.fromCallable, whose value must be non-null.
 */
package app.ucenter.setting.listeners;

import android.content.Context;

import com.ad.xxx.mainapp.ucenter.setting.SettingActivity;

import app.ucenter.common.StorageUtils;
import app.util.AppHelper;

import java.util.concurrent.Callable;

public final class CacheClearTask implements Callable<Boolean> {
  public final SettingActivity activity;

  public CacheClearTask(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Boolean call() {
  Context context = this.activity;
    AppHelper.deleteRecursively(context.getCacheDir());
    // The external cache directory is only touched while storage is mounted; getExternalCacheDir
    // can return null when it is not.
    if (StorageUtils.isExternalStorageMounted()) {
      AppHelper.deleteRecursively(context.getExternalCacheDir());
    }
    return Boolean.TRUE;
  }
}
