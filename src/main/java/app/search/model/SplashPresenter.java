package app.search.model;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.base.BasePresenter;
import app.core.BaseSplashActivity;
import app.data.store.ItemStore;
import app.net.ApiClient;

/**
 * The splash's start-up load: the category list, saved for ItemStore.
 */
public class SplashPresenter extends BasePresenter<BaseSplashActivity> {

    public void loadCategories() {
        ApiClient.request(ApiClient.get().categories(), disposables, data -> {
            MMKV.defaultMMKV().encode(ItemStore.KEY_ITEMS, new Gson().toJson(data.value));
            ItemStore.getInstance().items = data.value;
            view.onLoadFinished();
        }, msg -> {
            // The saved list of an earlier start stays in use.
            view.onLoadFinished();
        });
    }
}
