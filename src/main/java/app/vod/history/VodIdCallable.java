package app.vod.history;

import java.util.concurrent.Callable;

/**
 * Holds the vod id used as the source of the history stream.
 */
public final class VodIdCallable implements Callable {
    public final int vodId;

    @Override
    public final Object call() {
        throw null;
    }

    public VodIdCallable(int vodId) {
        this.vodId = vodId;
    }
}
