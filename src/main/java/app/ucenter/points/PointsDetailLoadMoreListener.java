package app.ucenter.points;

import com.ad.xxx.mainapp.ucenter.points.PointsDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Objects;

/**
 * 加载更多
 */
public final class PointsDetailLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  public final PointsDetailActivity activity;

  public PointsDetailLoadMoreListener(PointsDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Asks for the next page of records; fails fast if the activity has no presenter.
   */
  @Override public final void onLoadMoreRequested() {
    PointsPresenter presenter = (PointsPresenter)this.activity.presenter;
    Objects.requireNonNull(presenter);
    presenter.pageIndex++;
    presenter.loadDetail(this.activity);
  }
}
