package feed.home;

import app.data.history.DownloadEntry;
import app.data.history.VodHistoryItem;
import app.data.model.DataHolder;
import app.data.model.PagedItemModel;
import app.home.hot.SpecialSectionEntity;
import app.net.ApiClient;
import app.net.callback.ResponseObserver;
import app.net.callback.Result;
import feed.list.FeedCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the home list: loads page pageIndex of the sections, each as a header entry
 * followed by its videos.
 */
public class HomePresenter extends PagedItemModel {

    public void loadSections(FeedCallback callback) {
        ApiClient.get().homeSections(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Result<DataHolder<List<DownloadEntry>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void showMessage(String msg) {
                        callback.onError(msg);
                    }

                    @Override
                    public void handleData(Result<DataHolder<List<DownloadEntry>>> data) {
                        List<SpecialSectionEntity> entities = new ArrayList<>();
                        for (DownloadEntry section : data.value.list) {
                            entities.add(new SpecialSectionEntity(true, section.title, section.id));
                            for (VodHistoryItem vod : section.vods) {
                                entities.add(new SpecialSectionEntity<>(vod));
                            }
                        }
                        pageCount = data.value.pageCount;
                        callback.onPageLoaded(entities, data.value.page, data.value.pageCount);
                    }
                });
    }
}
