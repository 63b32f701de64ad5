package feed.more;

import app.data.model.PagedModel;
import app.net.ApiClient;
import feed.list.FeedCallback;

/**
 * Paging model for the more screen: loads page pageIndex of one section's videos.
 */
public class MorePresenter extends PagedModel {

    public void loadSection(int id, FeedCallback callback) {
        loadPage(ApiClient.get().sectionVods(id, pageIndex), callback);
    }
}
