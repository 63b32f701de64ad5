/*
 * Process-wide holder, reached through getInstance, for a request helper, the watch history store
 * and a map of Entry2 records keyed by string. The map is a LinkedHashMap, so iterating it returns
 * the entries in insertion order.
 */
package app.video.play;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.data.history.HistoryFlags;
import app.data.history.VodHistoryItem;

public class PlayCacheHolder {
    public static class Entry2 {
        public VodHistoryItem item;
        public int id;
        public int status;
        public int count;
        public String url;
        public List<HistoryFlags> items;

        public Entry2(int id) {
            this.id = id;
        }
    }

    public RequestHelper helper = new RequestHelper();
    /** The watch history, saved when a play screen stops. */
    public HistoryStore historyStore = new HistoryStore();
    public Map<String, Entry2> entries = new LinkedHashMap<>();

    public static PlayCacheHolder instance;
    public static PlayCacheHolder getInstance() {
        // The outer null check skips the lock once the instance exists. The inner check under the
        // class lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            //互斥锁
            synchronized (PlayCacheHolder.class) {
                if (instance == null) {
                    instance = new PlayCacheHolder();
                }
            }
        }
        return instance;
    }

}
