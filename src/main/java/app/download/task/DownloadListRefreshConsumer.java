/*
 * Passes a loaded list to the callback's onLoaded, and drops the list without error when the
 * callback is null. DownloadRepository.loadPageAsync subscribes it on the main thread.
 */
package app.download.task;

import app.download.DownloadListPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class DownloadListRefreshConsumer implements Consumer<List> {
    public final DownloadListPresenter.Callback listener;

    @Override
    public final void accept(List it) {
        DownloadListPresenter.Callback callback = this.listener;
        List list = it;
        if (callback != null) {
            callback.onLoaded(list);
        }
    }

    public DownloadListRefreshConsumer(DownloadListPresenter.Callback callback) {
        this.listener = callback;
    }
}
