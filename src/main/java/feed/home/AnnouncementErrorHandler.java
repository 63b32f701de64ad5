/*
 * Used with onErrorReturn. It turns any throwable into a successful Result holding a new
 * DataHolder, so subscribers get a value instead of an error.
 */
package feed.home;

import app.data.model.DataHolder;
import app.net.callback.Result;

import io.reactivex.functions.Function;

public final class AnnouncementErrorHandler implements Function {
    public static final AnnouncementErrorHandler INSTANCE = new AnnouncementErrorHandler();

    // Falls back to an empty, successful result when loading fails.
    @Override
    public final Object apply(Object obj) {
        Throwable error = (Throwable) obj;
        Result result = new Result<>();
        result.value = new DataHolder<>();
        result.success = true;
        return result;
    }
}
