package app.feed.ui;

import e.a.k.b_2;

/**
 * 保存发生异常
 */
public final class SaveErrorFinishConsumer implements b_2<Throwable>
{
  public final FeedLoader.Done listener;

  public SaveErrorFinishConsumer(FeedLoader.Done listener)
  {
    this.listener = listener;
  }

  /**
   * A failed save still closes the page, the same as a success; the error is neither shown nor
   * printed.
   */
  @Override
  public final void accept(Throwable e)
  {
    FeedLoader.Done listener = this.listener;
    if (listener != null)
    {
      FeedBaseFragment fragment = (FeedBaseFragment) listener;
      if (fragment.t() != null)
      {
        fragment.t().finish();
      }
    }
  }
}
