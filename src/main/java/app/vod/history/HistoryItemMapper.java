/*
 * Wraps each VodHistoryItem of the list in a new SelectableItem, keeping the order;
 * VodHistoryPresenter uses it to map the loaded history.
 */
package app.vod.history;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.data.history.VodHistoryItem;
import app.download.edit.SelectableItem;

public final class HistoryItemMapper implements Function<List, List> {
    public static final HistoryItemMapper INSTANCE = new HistoryItemMapper();

    @Override
    public final List apply(List obj) {
        List<VodHistoryItem> list = obj;
        ArrayList arrayList = new ArrayList();
        for (VodHistoryItem vodHistoryItem : list) {
            arrayList.add(new SelectableItem(vodHistoryItem));
        }
        return arrayList;
    }
}
