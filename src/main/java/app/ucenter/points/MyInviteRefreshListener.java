/*
 * Connects the invite screen's pull-to-refresh gesture to its initData method. The listener does
 * nothing else on refresh.
 */
package app.ucenter.points;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ad.xxx.mainapp.ucenter.points.MyInviteActivity;

/**
 * 刷新
 */
public final class MyInviteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final MyInviteActivity activity;

  public MyInviteRefreshListener(MyInviteActivity activity) {
    this.activity = activity;
  }

  /**
   * Reloads the list.
   */
  @Override public final void onRefresh() {
    // The listener holds only the activity, so one instance can serve every refresh.
    this.activity.initData();
  }
}
