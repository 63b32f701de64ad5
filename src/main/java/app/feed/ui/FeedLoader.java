/*
 * Loads a day's feeding record off the main thread and hands it to a LoadListener. fetchRecords
 * runs a TodayRecordLoader as a callable on the io scheduler and switches to the Android main
 * thread for delivery. A result goes to RecordSavedConsumer and an error goes to
 * SaveErrorLogConsumer, and both consumers wrap the same listener.
 */
package app.feed.ui;

import app.base.BasePresenter;
import babycare.app.data.model.DailyRecord;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedLoader extends BasePresenter {
    public void fetchRecords(LoadListener listener) {
        TodayRecordLoader iFeedModel = new TodayRecordLoader(this);
        final Disposable disposable = Observable.fromCallable(iFeedModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecordSavedConsumer(listener), new SaveErrorLogConsumer(listener));
        // Keeping the subscription in the inherited disposables container lets the presenter
        // dispose it along with its other work.
        disposables.add(disposable);
    }

    public interface Source<T> {
    }

    public interface LoadListener {
        void onLoaded(DailyRecord record);
    }

    public interface Done {
    }
}
