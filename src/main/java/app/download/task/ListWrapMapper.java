/*
 * Wraps every element in a MultiItemWrapper of type 2, in a new list of the same size and order;
 * RecentDownloadsMapper later inserts a type-1 header ahead of these entries.
 */
package app.download.task;

import app.ucenter.history.MultiItemWrapper;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public final class ListWrapMapper implements Function<List, List> {
    public static final ListWrapMapper INSTANCE = new ListWrapMapper();

    @Override
    public final List apply(List items) {
        List result = new ArrayList(items.size());
        int i = 0;

        for (int i2 = items.size(); i < i2; i++) {
            result.add(new MultiItemWrapper(items.get(i), 2));
        }
        return result;
    }
}
