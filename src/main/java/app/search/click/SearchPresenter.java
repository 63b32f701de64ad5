package app.search.click;

import app.data.model.PagedModel;
import app.net.ApiClient;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Presenter for the search screen; paging state such as pageIndex comes from PagedModel.
 */
public class SearchPresenter extends PagedModel<SearchFragment> {

    /** Page pageIndex of the videos matching the keyword. */
    public void search(String keyword) {
        loadPage(ApiClient.get().search(keyword, pageIndex), view);
    }

    /** The hot words, into the hot list. */
    public void loadHotWords() {
        ApiClient.request(ApiClient.get().hotWords(), disposables,
                data -> view.hotView.getAdapter().setNewData(data.value), ToastUtils::showShort);
    }
}
