package app.search.model;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.base.BasePresenter;
import app.core.BaseSplashActivity;
import app.data.history.HistoryRecord;
import app.data.store.ItemStore;
import app.net.ApiClient;
import app.net.callback.ResponseObserver;
import app.net.callback.Result;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The splash's start-up load: the category list, saved for ItemStore.
 */
public class SplashPresenter extends BasePresenter<BaseSplashActivity> {

    public void loadCategories() {
        ApiClient.get().categories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Result<List<HistoryRecord>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void showMessage(String msg) {
                        // The saved list of an earlier start stays in use.
                        view.onLoadFinished();
                    }

                    @Override
                    public void handleData(Result<List<HistoryRecord>> data) {
                        MMKV.defaultMMKV().encode(ItemStore.KEY_ITEMS, new Gson().toJson(data.value));
                        ItemStore.getInstance().items = data.value;
                        view.onLoadFinished();
                    }
                });
    }
}
