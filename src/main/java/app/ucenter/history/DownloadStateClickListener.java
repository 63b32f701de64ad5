/*
 * Opens the download-state screen when the bound view is tapped, starting it through
 * ActivityNavigator with the context of the holder's item view.
 */
package app.ucenter.history;

import android.content.Context;
import android.view.View;

import com.ad.xxx.mainapp.download.state.DownloadStateActivity;
import com.chad.library.adapter.base.BaseViewHolder;

import app.text.ActivityNavigator;

/**
 * 下载页面打开监听
 */
public final class DownloadStateClickListener implements View.OnClickListener {
  public final BaseViewHolder holder;

  public DownloadStateClickListener(BaseViewHolder holder) {
    this.holder = holder;
  }

  /**
   * Opens the screen of the unfinished tasks from the row's own context.
   */
  @Override public final void onClick(View v) {
    // The context is that of the activity whose list inflated this row.
    Context context = this.holder.itemView.getContext();
    ActivityNavigator.startActivityOf(
        context, DownloadStateActivity.class
    );
  }
}
