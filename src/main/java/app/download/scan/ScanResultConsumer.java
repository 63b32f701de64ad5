/*
 * Forwards a scanned list unchanged to callback.onLoaded on whatever thread calls it. A null
 * callback means the result is dropped.
 */
package app.download.scan;

import app.download.DownloadListPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ScanResultConsumer implements Consumer<List> {
    public final DownloadListPresenter.Callback callback;

    public ScanResultConsumer(DownloadListPresenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(List o) {
        List strings = o;
        if (callback != null) {
            callback.onLoaded(strings);
        }
    }
}
