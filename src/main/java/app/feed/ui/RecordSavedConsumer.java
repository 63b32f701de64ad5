/*
 * Passes a loaded DailyRecord to the page's LoadListener. FeedBaseFragment stores it as both the
 * current and the original record, and a null listener drops the value.
 */
package app.feed.ui;

import babycare.app.data.model.DailyRecord;
import io.reactivex.functions.Consumer;

/**
 * 收到今天的record，交给页面
 */
public final class RecordSavedConsumer implements Consumer<DailyRecord>
{
  public final FeedLoader.LoadListener listener;

  public RecordSavedConsumer(FeedLoader.LoadListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void accept(DailyRecord record)
  {
    FeedLoader.LoadListener listener = this.listener;
    if (listener != null)
    {
      listener.onLoaded(record);
    }
  }
}
