package app.ucenter.collection;

import com.ad.xxx.mainapp.ucenter.collection.CollectionActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Objects;

/**
 * 加载更多监听
 */
public final class CollectionLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  public final CollectionActivity activity;

  public CollectionLoadMoreListener(CollectionActivity activity) {
    this.activity = activity;
  }

  /**
   * Asks for the next page of the collection; fails fast with NullPointerException if the activity
   * has no presenter yet.
   */
  @Override public final void onLoadMoreRequested() {
    CollectionPresenter presenter = (CollectionPresenter)activity.presenter;
    Objects.requireNonNull(presenter);
    presenter.pageIndex++;
    presenter.loadCollection(this.activity);
  }
}
