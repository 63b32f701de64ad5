package app.vod.history;

import java.util.List;

/**
 * Stateless stage that is applied to the loaded history list.
 */
public final class HistoryListGuard implements e.a.k.c_2 {
    public static final HistoryListGuard INSTANCE = new HistoryListGuard();

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        throw null;
    }
}
