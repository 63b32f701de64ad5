package app.data.store;

import app.data.history.HistoryRecord;

import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * Process-wide holder for the list of history records.
 */
public class ItemStore {
    public static ItemStore instance;
    public List<HistoryRecord> items = null;

    /**
     * Double-checked lazy creation; the field is not volatile, so another thread may see it
     * without its contents.
     */
    public static ItemStore getInstance() {
        if (instance == null) {
            synchronized (ItemStore.class) {
                if (instance == null) {
                    instance = new ItemStore();
                }
            }
        }
        return instance;
    }

    public List<HistoryRecord> getItems() {
        List<HistoryRecord> items = this.items;
        // A null list never returns null; this path always throws.
        if (items == null) {
            MMKV.a();
            throw null;
        }
        return items;
    }
}
