package app.feed.ui;

import app.base.BasePresenter;
import app.main.core.data.DailyRecord;

public class FeedLoader extends BasePresenter {
    /**
     * The records are loaded through a chain that delivers either a record or an error to the
     * listener.
     */
    public void fetchRecords(LoadListener listener) {
        RecordSource iFeedModel = new RecordSource(this);
        final e.a.i.b_2 disposable = new e.a.l.e.a.g_2<>(iFeedModel)
                .k(e.a.o.a_2.b)
                .g(e.a.h.a.a_2.a())
                .i(new RecordConsumer(listener), new ErrorConsumer(listener),
                        e.a.l.b.a_2.c, e.a.l.b.a_2.d_4);
        // The subscription is registered with the presenter's disposables so it can be released
        // with the presenter.
        disposables.c(disposable);
    }

    public interface Source<T> {
    }

    public interface LoadListener {
        void onLoaded(DailyRecord record);
    }

    public interface Done {
    }
}
