/*
 * Callable run by Observable.fromCallable. blockingFirst holds the calling thread until the first
 * emission, so it must run off the main thread, as HomeFragment arranges with Schedulers.io.
 */
package feed.home;

import app.net.ApiClient;
import app.util.AppHelper;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Fetches the announcements, with the common parameters (the stored token among them).
 */
public final class AnnouncementLoader implements Callable {
    public final HomePresenter presenter;

    public AnnouncementLoader(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public final Object call() {
        Objects.requireNonNull(this.presenter);
        return ApiClient.get().announcements(AppHelper.commonParams(new HashMap<>())).blockingFirst();
    }
}
