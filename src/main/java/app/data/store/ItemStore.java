package app.data.store;

import app.data.history.HistoryRecord;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * Process-wide holder for the list of history records.
 */
public class ItemStore {
    public static ItemStore instance;
    /** MMKV key of the category list saved at start-up, as JSON. */
    public static final String KEY_ITEMS = "key_items";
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
        // A null list is loaded from the one the splash saved; none saved gives an empty list.
        if (items == null) {
            String json = MMKV.defaultMMKV().decodeString(KEY_ITEMS, "[]");
            items = new Gson().fromJson(json, new TypeToken<List<HistoryRecord>>() {
            }.getType());
            this.items = items;
        }
        return items;
    }
}
