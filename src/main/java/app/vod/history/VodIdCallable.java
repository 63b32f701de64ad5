package app.vod.history;

import java.util.List;
import java.util.concurrent.Callable;

import app.data.history.VodHistoryItem;
import app.video.play.PlayCacheHolder;

/**
 * Reads the watch history, newest first: the newest limit items, or all of them for 0.
 */
public final class VodIdCallable implements Callable<List<VodHistoryItem>> {
    public final int limit;

    @Override
    public final List<VodHistoryItem> call() {
        return PlayCacheHolder.getInstance().historyStore.load(limit);
    }

    public VodIdCallable(int limit) {
        this.limit = limit;
    }
}
