package app.download.task;

import app.ucenter.history.MultiItemWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps every element as view type 2, keeping the order.
 */
public final class ListWrapMapper implements e.a.k.c_2 {
    public static final ListWrapMapper INSTANCE = new ListWrapMapper();

    @Override
    public final Object apply(Object it) {
        List items = (List) it;
        Object result = new ArrayList(items.size());
        int i = 0;

        for (int i2 = items.size(); i < i2; i++) {
            ((List) result).add(new MultiItemWrapper(items.get(i), 2));
        }
        return (List) result;
    }
}
