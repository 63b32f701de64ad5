/*
 * Passes each Integer to the Callback's accept, and ignores it when no callback was given.
 */
package app.download.ui;

import app.ucenter.common.Callback;

import io.reactivex.functions.Consumer;

public final class DownloadIntegerConsumer implements Consumer<Integer> {
    public final Callback consumer;

    @Override
    public final void accept(Integer num) {
        Callback callback = this.consumer;
        if (callback != null) {
            callback.accept(num);
        }
    }

    public DownloadIntegerConsumer(Callback consumer) {
        this.consumer = consumer;
    }
}
