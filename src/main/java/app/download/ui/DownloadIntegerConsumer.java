package app.download.ui;

import d.app.main.module.common.Callback;

/**
 * Forwards an Integer result to an optional callback; a null callback drops the value.
 */
public final class DownloadIntegerConsumer implements e.a.k.b_2 {
    public final Callback consumer;

    @Override
    public final void accept(Object it) {
        Callback callback = this.consumer;
        Integer num = (Integer) it;
        if (callback != null) {
            callback.accept(num);
        }
    }

    public DownloadIntegerConsumer(Callback consumer) {
        this.consumer = consumer;
    }
}
