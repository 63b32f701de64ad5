package app.tab.history;

import app.base.BasePresenter;
import babycare.app.data.model.DailyRecord;
import e.a.l.e.a.g_2;

import java.util.List;
import java.util.concurrent.Callable;

public class HistoryPresenter extends BasePresenter
{
  /**
   * Runs LoadHistoryCallable and hands the list or the error to the view. The subscription is
   * added to disposables.
   */
  public void loadHistory(final HistoryPresenter.HistoryView view)
  {
    Callable<List<DailyRecord>> callable = new LoadHistoryCallable(this);
    e.a.i.b_2 subscription = new g_2<>(callable)
        .k(e.a.o.a_2.b)
        .g(e.a.h.a.a_2.a())
        .i(
            new HistoryDataConsumer(view),
            new ErrorConsumer(view),
            e.a.l.b.a_2.c,
            e.a.l.b.a_2.d_4
        );
    disposables.c(subscription);
  }


  /**
   * Marker type with no methods; HistoryDataConsumer expects a HistoryFragment behind it.
   */
  public interface HistoryView {}
}
