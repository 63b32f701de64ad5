/*
 * Requests the discover groups through ApiClient and tracks the call in disposables. Success
 * passes data.value to showGroups, and failure shows a short toast.
 */
package feed.discover;

import app.data.model.PagedItemModel;
import app.net.ApiClient;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Presenter for the discover screen: loads its groups.
 */
public class DiscoverPresenter extends PagedItemModel<DiscoverFragment> {

    public void loadGroups() {
        ApiClient.request(ApiClient.get().discover(), disposables,
                data -> view.showGroups(data.value), ToastUtils::showShort);
    }
}
