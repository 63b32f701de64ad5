package app.ucenter.collection;

import android.text.TextUtils;

import com.ad.xxx.mainapp.ucenter.collection.CollectionActivity;
import com.blankj.utilcode.util.ToastUtils;

import app.data.model.PagedModel;
import app.net.ApiClient;
import app.util.AppHelper;
import feed.list.FeedCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏: the signed-in user's collected videos, paged by pageIndex, and their removal.
 */
public class CollectionPresenter extends PagedModel {

    /** Page pageIndex of the collection into the callback. */
    public void loadCollection(FeedCallback callback) {
        Map<String, Object> params = AppHelper.commonParams(new HashMap<>());
        params.put("page", pageIndex);
        loadPage(ApiClient.get().collectionList(params), callback);
    }

    /**
     * Removes the videos of ids ("1,2,3") from the collection. The screen has taken their rows out
     * already; when the server refuses, the collection is loaded again from its first page.
     */
    public void deleteCollection(String ids, CollectionActivity activity) {
        Map<String, Object> params = AppHelper.commonParams(new HashMap<>());
        params.put("ids", ids);
        ApiClient.request(ApiClient.get().collectionDelete(params), disposables,
                data -> ToastUtils.showShort(TextUtils.isEmpty(data.message) ? "删除成功" : data.message),
                msg -> {
                    ToastUtils.showShort(msg);
                    activity.initData();
                });
    }
}
