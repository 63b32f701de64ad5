/*
 * Prints a failed history load's stack trace. The message is read, but nothing is shown to the
 * view.
 */
package app.tab.history;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable>
{
  public final HistoryPresenter.HistoryView view;

  public ErrorConsumer(HistoryPresenter.HistoryView view)
  {
    this.view = view;
  }

  @Override
  public final void accept(Throwable e)
  {
    HistoryPresenter.HistoryView view = this.view;
    e.printStackTrace();
    if (view != null)
    {
      e.getMessage();
    }
  }
}
