/*
 * Player data provider that resolves a data source to a playable URL before playback. Sources with
 * an empty tag are passed on unchanged. For the rest, it runs the blocking play request on an IO
 * thread. Back on the main thread, it stores the returned "_url" as the data, keeps the remaining
 * entries as extra, and reports success. Requests are tracked in the helper's disposables, so
 * cancel and destroy can drop them.
 */
package app.video.play;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.provider.BaseDataProvider;
import com.kk.taurus.playerbase.provider.IDataProvider;

import app.net.callback.ResponseObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Objects;

public class PlayUrlLoader extends BaseDataProvider {
    public RequestHelper helper = new RequestHelper();
    public String key;

    public PlayUrlLoader(String key) {
        this.key = key;
    }

    @Override public void handleSourceData(DataSource item) {
        // A null data value is sent as an empty URL string.
        String data = item.getData() == null ? "" : item.getData();
        if (TextUtils.isEmpty(item.getTag())) {
            onProviderMediaDataSuccess(item);
            return;
        }
        onProviderDataStart();
        Objects.requireNonNull(helper);
        Objects.requireNonNull(data, "item is null");
        Observable.just(data).map(new ApiRequestFunction(helper, item.getTag(), item.getId(), key)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<HashMap<String, String>>() {
            @Override public void handleData(HashMap<String, String> result) {
                // remove both reads the URL and keeps it out of the map that is passed as extra. A
                // reply without "_url" sets the data to null.
                item.setData(result.remove("_url"));
                item.setExtra(result);
                onProviderMediaDataSuccess(item);
            }

            @Override public void onSubscribe(Disposable d) {
                helper.disposables.add(d);
            }

            // Any failure shows the same fixed toast and reports a provider error; the server's
            // message is not shown.
            @Override public void showMessage(String message) {
                ToastUtils.showShort("播放错误，请稍后再试");
                onProviderError(IDataProvider.PROVIDER_CODE_DATA_PROVIDER_ERROR, null);
            }
        });
    }

    /** Drops a request still in flight. */
    @Override public void cancel() {
        helper.disposables.clear();
    }

    @Override public void destroy() {
        cancel();
        super.destroy();
    }
}
