/*
 * Holds the paging state for one category screen and starts each page request.
 */
package app.home.subject;

import app.data.history.HistoryRecord;
import app.data.model.PagedModel;
import app.net.ApiClient;
import feed.list.FeedCallback;

public class SubjectPresenter extends PagedModel {
    public String category = "";
    public String region = "";
    public HistoryRecord selectedSection;

    /**
     * Saves the filters for later refresh and load-more calls, then requests page pageIndex for
     * selectedSection's key, which must already be set.
     */
    public void loadSubjects(String str, String str2, FeedCallback feedCallback) {
        this.category = str;
        this.region = str2;
        loadPage(ApiClient.get().categoryVods(selectedSection.key, str, str2, pageIndex), feedCallback);
    }
}
