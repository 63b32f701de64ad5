/*
 * Puts a loaded list of daily records into the history fragment's adapter through setNewData.
 */
package app.tab.history;

import com.example.shell2app.tab.history.HistoryAdapter;

import babycare.app.data.model.DailyRecord;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class HistoryDataConsumer implements Consumer<List<DailyRecord>>
{
  public final HistoryPresenter.HistoryView view;

  public HistoryDataConsumer(HistoryPresenter.HistoryView view)
  {
    this.view = view;
  }

  @Override
  public final void accept(List<DailyRecord> list)
  {
    final HistoryPresenter.HistoryView view = this.view;
    if (view != null)
    {
      // The cast assumes the view is a HistoryFragment. The adapter is null until initViews has
      // run, and the list is then dropped.
      HistoryAdapter adapter = ((HistoryFragment) view).adapter;
      if (adapter != null)
      {
        adapter.setNewData(list);
      }
    }
  }
}
