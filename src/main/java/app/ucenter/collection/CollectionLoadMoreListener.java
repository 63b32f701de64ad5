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
   * Fails fast with NullPointerException if the activity has no presenter yet; the throw that
   * follows ends every call.
   */
  @Override public final void onLoadMoreRequested() {
    CollectionPresenter presenter = (CollectionPresenter)activity.presenter;
    Objects.requireNonNull(presenter);
    throw null;
  }
}
