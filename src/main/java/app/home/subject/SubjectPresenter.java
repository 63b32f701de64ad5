package app.home.subject;

import app.data.history.HistoryRecord;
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
 * Keeps the active filters and paging state; an empty string means the filter is not set.
 */
public class SubjectPresenter extends PagedModel {
    public String category = "";
    public String region = "";
    public HistoryRecord selectedSection;

    public void loadSubjects(String str, String str2, FeedCallback feedCallback) {
        // The filters are saved here before the request, so later page loads reuse them.
        this.category = str;
        this.region = str2;
        ApiClient.get().categoryVods(selectedSection.key, str, str2, pageIndex)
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
                        feedCallback.onError(msg);
                    }

                    @Override
                    public void handleData(Result<DataHolder<List<VodHistoryItem>>> data) {
                        pageCount = data.value.pageCount;
                        feedCallback.onPageLoaded(data.value.list, data.value.page, data.value.pageCount);
                    }
                });
    }
}
