package feed.home;

import com.tencent.mmkv.MMKV;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AnnouncementLoader implements Callable {
    public final HomePresenter presenter;

    public AnnouncementLoader(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public final Object call() {
        // A null presenter throws before storage is touched.
        Objects.requireNonNull(this.presenter);
        MMKV.a();
        // Always throws after touching MMKV, so call never returns a value.
        throw null;
    }
}
