package app.ucenter.history;

import android.content.Context;
import android.view.View;

import com.ad.xxx.mainapp.download.state.DownloadStateActivity;
import com.chad.library.adapter.base.BaseViewHolder;

import app.navigation.ActivityNavigator;

/**
 * 下载页面打开监听
 */
public final class DownloadStateClickListener implements View.OnClickListener {
  public final BaseViewHolder holder;

  public DownloadStateClickListener(BaseViewHolder holder) {
    this.holder = holder;
  }

  /**
   * Reading DEFAULT_VALUE first initialises the class before the state screen opens.
   */
  @Override public final void onClick(View v) {
    Context context = this.holder.itemView.getContext();
    int defaultValue = DownloadStateActivity.DEFAULT_VALUE;
    ActivityNavigator.startActivity(
        context, DownloadStateActivity.class
    );
  }
}
