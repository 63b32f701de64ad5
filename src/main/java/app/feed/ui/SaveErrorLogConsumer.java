/*
 * Prints a load error's stack trace and hands the listener a null record in place of data.
 */
package app.feed.ui;

import io.reactivex.functions.Consumer;

/**
 * 读取记录发生异常，交给页面一个空记录
 */
public final class SaveErrorLogConsumer implements Consumer<Throwable>
{
  public final FeedLoader.LoadListener listener;

  public SaveErrorLogConsumer(FeedLoader.LoadListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void accept(Throwable e)
  {
    FeedLoader.LoadListener listener = this.listener;
    e.printStackTrace();
    if (listener != null)
    {
      // FeedBaseFragment.onLoaded then sets both records to null, so onDatePick skips its record
      // lookup.
      listener.onLoaded(null);
    }
  }
}
