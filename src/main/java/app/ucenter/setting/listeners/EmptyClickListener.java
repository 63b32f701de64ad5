package app.ucenter.setting.listeners;

import android.view.View;

import com.ad.xxx.mainapp.ucenter.setting.SettingActivity;

public final class EmptyClickListener implements View.OnClickListener {
/**
 * Stateless shared instance; it reads no view or activity state.
 */
public static final EmptyClickListener INSTANCE = new EmptyClickListener();

  @Override
  public final void onClick(View v) {
  int code = SettingActivity.requestCode;
    throw null;
  }
}
