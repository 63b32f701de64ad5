package app.download.task;

import app.download.DownloadListPresenter;

import java.util.List;

/**
 * Passes the refreshed list to an optional callback.
 */
public final class ListRefreshConsumer implements e.a.k.b_2 {
    public final DownloadListPresenter.Callback listener;

    @Override
    public final void accept(Object it) {
        DownloadListPresenter.Callback callback = this.listener;
        List list = (List) it;
        if (callback != null) {
            callback.onLoaded(list);
        }
    }

    public ListRefreshConsumer(DownloadListPresenter.Callback callback) {
        this.listener = callback;
    }
}
