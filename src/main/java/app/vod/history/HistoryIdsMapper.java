/*
 * Unwraps a list of SelectableItem into a new list of each item's data, in the same order; an
 * empty list gives an empty list.
 */
package app.vod.history;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.download.edit.SelectableItem;

public final class HistoryIdsMapper implements Function<List, List> {
    public static final HistoryIdsMapper INSTANCE = new HistoryIdsMapper();

    @Override
    public final List apply(List obj) {
        List<SelectableItem> list = obj;
        ArrayList arrayList = new ArrayList();
        for (SelectableItem selectableItem : list) {
            arrayList.add(selectableItem.data);
        }
        return arrayList;
    }
}
