/*
 * Connects the points-detail screen's pull-to-refresh gesture to the screen's initData. The
 * listener keeps only the activity.
 */
package app.ucenter.points;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ad.xxx.mainapp.ucenter.points.PointsDetailActivity;

/**
 * 刷新
 */
public final class PointsDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final PointsDetailActivity activity;

  public PointsDetailRefreshListener(PointsDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Reloads the detail list from its first page.
   */
  @Override public final void onRefresh() {
    // The presenter's pageIndex is not changed here, and any reset is left to initData.
    this.activity.initData();
  }
}
