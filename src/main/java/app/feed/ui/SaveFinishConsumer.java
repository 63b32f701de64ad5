/*
 * After a successful save, closes the activity that hosts the form; the saved DetailRecord itself
 * is not used.
 */
package app.feed.ui;

import babycare.app.data.model.DetailRecord;
import io.reactivex.functions.Consumer;

/**
 * 收到保存成功的record，关闭页面
 */
public final class SaveFinishConsumer implements Consumer<DetailRecord>
{
  public final FeedLoader.Done listener;

  public SaveFinishConsumer(FeedLoader.Done listener)
  {
    this.listener = listener;
  }

  @Override
  public final void accept(DetailRecord record)
  {
    FeedLoader.Done listener = this.listener;
    if (listener != null)
    {
      FeedBaseFragment fragment = (FeedBaseFragment) listener;
      // getActivity is null once the fragment is detached, and in that case nothing is closed.
      if (fragment.getActivity() != null)
      {
        fragment.getActivity().finish();
      }
    }
  }
}
