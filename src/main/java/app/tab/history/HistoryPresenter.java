/*
 * Runs the history query on the IO scheduler and delivers the list, or the error, on the main
 * thread to consumers bound to the given view. Each subscription is tracked in the presenter's
 * disposables.
 */
package app.tab.history;

import app.base.BasePresenter;
import babycare.app.data.model.DailyRecord;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class HistoryPresenter extends BasePresenter
{
  public void loadHistory(final HistoryPresenter.HistoryView view)
  {
    Callable<List<DailyRecord>> callable = new LoadHistoryCallable(this);
    Disposable subscription = Observable.fromCallable(callable)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new HistoryDataConsumer(view),
            new ErrorConsumer(view)
        );
    disposables.add(subscription);
  }


  /**
   * Marker interface with no methods; HistoryDataConsumer casts it to HistoryFragment.
   */
  public interface HistoryView {}
}
