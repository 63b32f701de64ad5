package app.download.task;

import app.download.DownloadListPresenter;

import java.util.List;

/**
 * Passes the loaded list to an optional callback.
 */
public final class DownloadListConsumerA implements e.a.k.b_2 {
    public final DownloadListPresenter.Callback listener;

    @Override
    public final void accept(Object it) {
        DownloadListPresenter.Callback callback = this.listener;
        List list = (List) it;
        if (callback != null) {
            callback.onLoaded(list);
        }
    }

    public DownloadListConsumerA(DownloadListPresenter.Callback listener) {
        this.listener = listener;
    }
}
