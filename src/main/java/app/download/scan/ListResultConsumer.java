/*
 * Passes a finished list to the UI callback's onLoaded. With the shown subscription it runs on the
 * main thread, and a null callback drops the result.
 */
package app.download.scan;

import app.download.DownloadListPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 将异步任务处理结果转发 ui callback
 */
public final class ListResultConsumer implements Consumer<List> {
    public final DownloadListPresenter.Callback callback;

    public ListResultConsumer(DownloadListPresenter.Callback callback) {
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
