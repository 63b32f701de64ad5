package app.ucenter.common;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.ad.xxx.mainapp.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.Callable;

/**
 * Background task that prepares the logo at sizeDp dp, read from the app's mipmap resource.
 */
public final class LogoBitmapTask implements Callable {
  public final Context context;

  public final int sizeDp;

  /**
   * Argument order is size first, then context.
   */
  public LogoBitmapTask(int sizeDp, Context context) {
    this.sizeDp = sizeDp;
    this.context = context;
  }

  @Override
  public final Object call() {
  int sizeDp = this.sizeDp;
    Context context = this.context;
    ConvertUtils.dp2px((float) sizeDp);
    BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
  MMKV.a();
    throw null;
  }
}
