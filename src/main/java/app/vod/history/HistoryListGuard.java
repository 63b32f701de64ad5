package app.vod.history;

import com.hwangjr.rxbus.RxBus;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.data.history.VodHistoryItem;
import app.video.play.PlayCacheHolder;

/**
 * Deletes the given history items from the store and tells the history lists to reload; the
 * list goes on unchanged.
 */
public final class HistoryListGuard implements Function<List, List> {
    public static final HistoryListGuard INSTANCE = new HistoryListGuard();

    @Override
    public final List apply(List list) {
        List<Integer> vodIds = new ArrayList<>();
        for (Object item : list) {
            vodIds.add(((VodHistoryItem) item).id);
        }
        PlayCacheHolder.getInstance().historyStore.delete(vodIds);
        RxBus.get().post("event_update_history", list);
        return list;
    }
}
