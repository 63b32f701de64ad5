/*
 * Loads the saved watch history in the background and reports it to a FeedCallback as one list of
 * selectable items.
 */
package app.vod.history;

import java.util.List;

import app.base.BasePresenter;
import feed.list.FeedCallback;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VodHistoryPresenter extends BasePresenter {
    /**
     * i is the limit handed to VodIdCallable; the loaded items are wrapped by HistoryItemMapper
     * before delivery.
     */
    public void loadHistory(int i, FeedCallback feedCallback) {
        // Work runs on the io scheduler, and results are delivered on the main thread.
        Observable.fromCallable(new VodIdCallable(i)).map(HistoryItemMapper.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List>() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
                // Errors are printed and their message is forwarded; a null callback is tolerated
                // here and in onNext.
                th.printStackTrace();
                FeedCallback callback = feedCallback;
                if (callback != null) {
                    callback.onError(th.getMessage());
                }
            }

            @Override
            public void onNext(List list) {
                FeedCallback callback = feedCallback;
                if (callback != null) {
                    // The current page and the total are passed as the same value, so the whole
                    // history counts as one final page.
                    callback.onPageLoaded(list, Integer.MAX_VALUE, Integer.MAX_VALUE);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription is kept in the presenter's disposables so that it can be
                // disposed along with the presenter.
                VodHistoryPresenter.this.disposables.add(disposable);
            }
        });
    }
}
