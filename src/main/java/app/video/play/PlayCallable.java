package app.video.play;

import com.hwangjr.rxbus.RxBus;

import java.util.concurrent.Callable;

import app.data.history.VodHistoryItem;

public final class PlayCallable implements Callable<VodHistoryItem> {
    public final VodHistoryItem item;

    public PlayCallable(VodHistoryItem item) {
        this.item = item;
    }

    /**
     * Saves the item with its watch state as the newest history entry and tells the history
     * lists to reload.
     */
    @Override public VodHistoryItem call() {
        PlayCacheHolder.getInstance().historyStore.save(this.item);
        RxBus.get().post("event_update_history", this.item);
        return this.item;
    }
}
