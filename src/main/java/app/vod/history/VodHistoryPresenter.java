package app.vod.history;

import android.util.Log;

import java.util.List;

import app.base.BasePresenter;
import feed.list.FeedCallback;

public class VodHistoryPresenter extends BasePresenter {
    public void loadHistory(int i, FeedCallback feedCallback) {
        // Work runs on the scheduler passed to k, and results are delivered on the one passed to
        // g.
        new e.a.l.e.a.g_2<>(new VodIdCallable(i)).f(HistoryItemMapper.INSTANCE).k(e.a.o.a_2.b).g(e.a.h.a.a_2.a()).a(new e.a.e_2() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
                // Crash reporter is not set up: only a warning is logged.
                Thread.currentThread();
                int reportState = d.t.a.c_2.a;
                synchronized (d.t.a.a_2.a) {
                }
                // Only logs that crash reporting is not set up; the error still reaches the
                // callback below.
                Log.e("CrashReport", "CrashReport has not been initialed! pls to call method 'initCrashReport' first!");
                th.printStackTrace();
                FeedCallback callback = feedCallback;
                if (callback != null) {
                    callback.onError(th.getMessage());
                }
            }

            @Override
            public void onNext(Object obj) {
                List list = (List) obj;
                FeedCallback callback = feedCallback;
                if (callback != null) {
                    // Current page and total are both MAX_VALUE, so they compare equal and the
                    // receiver ends load-more: history arrives as one single page.
                    callback.onPageLoaded(list, Integer.MAX_VALUE, Integer.MAX_VALUE);
                }
            }

            @Override
            public void onSubscribe(e.a.i.b_2 disposable) {
                // Adding the subscription to disposables lets the presenter cancel it when it is
                // torn down.
                VodHistoryPresenter.this.disposables.c(disposable);
            }
        });
    }
}
