/*
 * Handles a failed save by closing the hosting activity, the same outcome as a successful save;
 * the error is not shown.
 */
package app.feed.ui;

import io.reactivex.functions.Consumer;

/**
 * 保存发生异常
 */
public final class SaveErrorFinishConsumer implements Consumer<Throwable>
{
  public final FeedLoader.Done listener;

  public SaveErrorFinishConsumer(FeedLoader.Done listener)
  {
    this.listener = listener;
  }

  @Override
  public final void accept(Throwable e)
  {
    FeedLoader.Done listener = this.listener;
    if (listener != null)
    {
      // The cast assumes the Done listener is a FeedBaseFragment.
      FeedBaseFragment fragment = (FeedBaseFragment) listener;
      if (fragment.getActivity() != null)
      {
        fragment.getActivity().finish();
      }
    }
  }
}
