package feed.more;

import app.data.history.VodHistoryItem;
import app.data.model.DataHolder;
import app.data.model.PagedModel;
import app.net.ApiClient;
import app.net.callback.ResponseObserver;
import app.net.callback.Result;
import feed.list.FeedCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Paging model for the more screen: loads page pageIndex of one section's videos.
 */
public class MorePresenter extends PagedModel {

    public void loadSection(int id, FeedCallback callback) {
        ApiClient.get().sectionVods(id, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Result<DataHolder<List<VodHistoryItem>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void showMessage(String msg) {
                        // A page that failed is asked for again by the next load-more.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        callback.onError(msg);
                    }

                    @Override
                    public void handleData(Result<DataHolder<List<VodHistoryItem>>> data) {
                        pageCount = data.value.pageCount;
                        callback.onPageLoaded(data.value.list, data.value.page, data.value.pageCount);
                    }
                });
    }
}
