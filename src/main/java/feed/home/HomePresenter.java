/*
 * Flattens one page of sections into list entries: a header entity built from the section's title
 * and id, then one entity per video. For example, sections with 3 and 2 videos give 7 entries.
 * pageCount is stored, and the callback receives the page and pageCount, or the error message.
 */
package feed.home;

import app.data.history.DownloadEntry;
import app.data.history.VodHistoryItem;
import app.data.model.PagedItemModel;
import app.home.hot.SpecialSectionEntity;
import app.net.ApiClient;
import feed.list.FeedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the home list: loads page pageIndex of the sections, each as a header entry
 * followed by its videos.
 */
public class HomePresenter extends PagedItemModel {

    public void loadSections(FeedCallback callback) {
        ApiClient.request(ApiClient.get().homeSections(pageIndex), disposables, data -> {
            List<SpecialSectionEntity> entities = new ArrayList<>();
            for (DownloadEntry section : data.value.list) {
                // The true argument marks the entry as a section header.
                entities.add(new SpecialSectionEntity(true, section.title, section.id));
                for (VodHistoryItem vod : section.vods) {
                    entities.add(new SpecialSectionEntity<>(vod));
                }
            }
            pageCount = data.value.pageCount;
            callback.onPageLoaded(entities, data.value.page, data.value.pageCount);
        }, callback::onError);
    }
}
