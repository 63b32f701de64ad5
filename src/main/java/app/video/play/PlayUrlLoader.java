package app.video.play;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

import app.net.callback.ResponseObserver;

import java.util.HashMap;
import java.util.Objects;

public class PlayUrlLoader extends d.n.a.a.h.a_2 {
    public RequestHelper helper = new RequestHelper();
    public String key;

    public PlayUrlLoader(String key) {
        this.key = key;
    }

    /**
     * Resolves a playable URL for an item and reports the outcome to the listener.
     */
    @Override public void a(d.n.a.a.d.a_2 item) {
        // A null payload becomes "" so the request below always has a string.
        String data = item.getData() == null ? "" : item.getData();
        // Items with no tag skip the request and go straight to the listener with -77001
        // unchanged.
        if (TextUtils.isEmpty(item.getTag())) {
            Bundle bundle = d.n.a.a.e.a_2.a();
            bundle.putSerializable("serializable_data", item);
            d.n.a.a.h.b_2.a_2 listener = this.a;
            if (listener != null) {
                ((d.n.a.a.a_2.e) listener).b(-77001, bundle);
                return;
            }
            return;
        }
        // The start callback fires before the request, so the host can show loading.
        d.n.a.a.h.b_2.a_2 startListener = this.a;
        if (startListener != null) {
            ((d.n.a.a.a_2.e) startListener).a();
        }
        Objects.requireNonNull(helper);
        Objects.requireNonNull(data, "item is null");
        // The subscription goes into helper's disposables, so clearing the helper cancels an
        // in-flight request.
        new e.a.l.e.a.k_2<>(data).f(new ApiRequestFunction(helper, item.getTag(), item.getId(), key)).k(e.a.o.a_2.b).g(e.a.h.a.a_2.a()).a(new ResponseObserver() {
            @Override public void handleData(Object o) {
                HashMap result = (HashMap) o;
                // "_url" is taken out of the map so the extras keep only the other response
                // fields.
                item.setData((String) result.remove("_url"));
                item.setExtra(result);
                Bundle bundle = d.n.a.a.e.a_2.a();
                bundle.putSerializable("serializable_data", item);
                d.n.a.a.h.b_2.a_2 listener = PlayUrlLoader.this.a;
                if (listener != null) {
                    ((d.n.a.a.a_2.e) listener).b(-77001, bundle);
                }
            }

            @Override public void onSubscribe(e.a.i.b_2 d) {
                helper.disposables.c(d);
            }

            @Override public void showMessage(String message) {
                // Every failure shows the same toast and reports -77003 with no bundle.
                ToastUtils.showShort("播放错误，请稍后再试");
                d.n.a.a.h.b_2.a_2 b = PlayUrlLoader.this.a;
                if (b != null) {
                    ((d.n.a.a.a_2.e) b).c(-77003, null);
                }
            }
        });
    }

}
