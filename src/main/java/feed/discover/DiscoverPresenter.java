package feed.discover;

import app.data.history.DownloadEntry;
import app.data.model.PagedItemModel;
import app.net.ApiClient;
import app.net.callback.ResponseObserver;
import app.net.callback.Result;
import com.blankj.utilcode.util.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for the discover screen: loads its groups.
 */
public class DiscoverPresenter extends PagedItemModel<DiscoverFragment> {

    public void loadGroups() {
        ApiClient.get().discover()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Result<List<DownloadEntry>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void showMessage(String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void handleData(Result<List<DownloadEntry>> data) {
                        view.showGroups(data.value);
                    }
                });
    }
}
