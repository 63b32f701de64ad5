/*
 * Turns a source URL into the play reply map for an RxJava map step. It calls the helper's
 * blocking play request with a fresh timestamp, the local IPv4 address, and the tag, id and action
 * given at construction.
 */
package app.video.play;

import java.util.HashMap;
import java.util.Objects;

import io.reactivex.functions.Function;

public final class ApiRequestFunction implements Function<String, HashMap<String, String>> {
    public final RequestHelper helper;
    public final String tag;
    public final long id;
    public final String action;

    public ApiRequestFunction(RequestHelper helper, String tag, long id, String action) {
        this.helper = helper;
        this.tag = tag;
        this.id = id;
        this.action = action;
    }

    @Override public HashMap<String, String> apply(String url) {
        Objects.requireNonNull(this.helper);
        // The timestamp is the current epoch milliseconds plus 3600, so a clock of 1000000 gives
        // "1003600". An empty IP string is sent when no IPv4 address is found.
        return this.helper.buildPlayRequest(String.valueOf(System.currentTimeMillis() + 3600L), RequestHelper.getLocalIp(true), url, this.tag, this.id, this.action);
    }
}
