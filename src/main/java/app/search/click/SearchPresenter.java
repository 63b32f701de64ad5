package app.search.click;

import app.data.history.VodHistoryItem;
import app.data.model.DataHolder;
import app.data.model.PagedModel;
import app.data.placeholder.PlaceholderEntry;
import app.net.ApiClient;
import app.net.callback.ResponseObserver;
import app.net.callback.Result;
import com.blankj.utilcode.util.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for the search screen; paging state such as pageIndex comes from PagedModel.
 */
public class SearchPresenter extends PagedModel<SearchFragment> {

    /** Page pageIndex of the videos matching the keyword. */
    public void search(String keyword) {
        ApiClient.get().search(keyword, pageIndex)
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
                        view.searchAdapter.loadMoreComplete();
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void handleData(Result<DataHolder<List<VodHistoryItem>>> data) {
                        pageCount = data.value.pageCount;
                        view.showResults(data.value.list, data.value.page, data.value.pageCount);
                    }
                });
    }

    /** The hot words, into the hot list. */
    public void loadHotWords() {
        ApiClient.get().hotWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Result<List<PlaceholderEntry>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void showMessage(String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void handleData(Result<List<PlaceholderEntry>> data) {
                        view.hotView.getAdapter().setNewData(data.value);
                    }
                });
    }
}
