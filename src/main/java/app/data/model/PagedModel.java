package app.data.model;

import app.base.BasePresenter;
import app.net.ApiClient;
import app.net.callback.Result;
import feed.list.FeedCallback;
import io.reactivex.Observable;

import java.util.List;

/**
 * Paging state starts at page 1 with a page count of 0.
 */
public class PagedModel<V> extends BasePresenter<V> {
    public int pageIndex = 1;
    public int pageCount = 0;

    /**
     * Asks for page pageIndex of a list and hands it to the callback; a later page that fails is
     * asked for again by the next load-more.
     */
    public <T> void loadPage(Observable<Result<DataHolder<List<T>>>> call, FeedCallback callback) {
        ApiClient.request(call, disposables, data -> {
            pageCount = data.value.pageCount;
            callback.onPageLoaded(data.value.list, data.value.page, data.value.pageCount);
        }, msg -> {
            if (pageIndex > 1) {
                pageIndex--;
            }
            callback.onError(msg);
        });
    }
}
