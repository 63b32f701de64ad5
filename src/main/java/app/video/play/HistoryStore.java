/*
 * Every operation reads the whole list from MMKV, changes it in memory and writes it back as one
 * JSON array, so the stored JSON is the only state. The methods are synchronized on the store
 * instance, so one thread's read-modify-write is not interleaved with another's on that instance.
 * Lists handed out are fresh copies, and changing them does not touch storage.
 */
package app.video.play;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.data.history.VodHistoryItem;

/**
 * The watch history: one item per video, newest first, kept as JSON in MMKV.
 */
public class HistoryStore {
    public static final String KEY_HISTORY = "key_vod_history";

    public final Gson gson = new Gson();

    /** Every item, newest first. */
    public synchronized List<VodHistoryItem> load() {
        String json = MMKV.defaultMMKV().decodeString(KEY_HISTORY, "");
        // A missing key decodes to the given default, so first use gives an empty list.
        if (json == null || json.isEmpty()) return new ArrayList<>();
        // The TypeToken keeps the element type, so Gson builds VodHistoryItem objects rather than
        // maps.
        List<VodHistoryItem> items = gson.fromJson(json, new TypeToken<List<VodHistoryItem>>() {}.getType());
        return items == null ? new ArrayList<>() : items;
    }

    /** The newest limit items; 0 gives all. */
    public synchronized List<VodHistoryItem> load(int limit) {
        List<VodHistoryItem> items = load();
        // Example: limit 20 with 30 stored items gives a new list of the first 20; copying the
        // list detaches it from the full list.
        return limit > 0 && items.size() > limit ? new ArrayList<>(items.subList(0, limit)) : items;
    }

    /** Puts the item first, replacing an older one of the same video. */
    public synchronized void save(VodHistoryItem item) {
        List<VodHistoryItem> items = load();
        // Removes every earlier entry for this video, so the list keeps at most one item per id.
        for (Iterator<VodHistoryItem> it = items.iterator(); it.hasNext(); ) {
            if (it.next().id == item.id) it.remove();
        }
        // Index 0 is the newest position, which load and load(limit) return first.
        items.add(0, item);
        write(items);
    }

    /** Removes the items of the given video ids. */
    public synchronized void delete(Collection<Integer> vodIds) {
        // A set makes each membership test constant time.
        Set<Integer> ids = new HashSet<>(vodIds);
        List<VodHistoryItem> items = load();
        for (Iterator<VodHistoryItem> it = items.iterator(); it.hasNext(); ) {
            if (ids.contains(it.next().id)) it.remove();
        }
        // Writes back even when nothing matched.
        write(items);
    }

    private void write(List<VodHistoryItem> items) {
        MMKV.defaultMMKV().encode(KEY_HISTORY, gson.toJson(items));
    }
}
