package app.video.play;

import java.util.concurrent.Callable;

import app.data.history.VodHistoryItem;

public final class PlayCallable implements Callable {
    public final VodHistoryItem item;

    public PlayCallable(VodHistoryItem item) {
        this.item = item;
    }

    /**
     * Holds the history item for a deferred call.
     */
    @Override public Object call() {
        throw null;
    }
}
