package app.vod.history;

import java.util.ArrayList;
import java.util.List;

import app.download.edit.SelectableItem;

/**
 * Unwraps SelectableItem wrappers into their data objects, keeping the list order; an empty input
 * gives an empty list.
 */
public final class HistoryIdsMapper implements e.a.k.c_2 {
    public static final HistoryIdsMapper INSTANCE = new HistoryIdsMapper();

    @Override
    public final Object apply(Object obj) {
        List<SelectableItem> list = (List) obj;
        ArrayList arrayList = new ArrayList();
        for (SelectableItem selectableItem : list) {
            arrayList.add(selectableItem.data);
        }
        return arrayList;
    }
}
