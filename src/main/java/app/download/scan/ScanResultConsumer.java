package app.download.scan;

import app.download.DownloadListPresenter;

import java.util.List;

public final class ScanResultConsumer implements e.a.k.b_2 {
    public final DownloadListPresenter.Callback callback;

    public ScanResultConsumer(DownloadListPresenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        // The result is cast to a List without checking its type, and it is dropped when no
        // callback is set.
        List strings = (List) o;
        if (callback != null) {
            callback.onLoaded(strings);
        }
    }
}
