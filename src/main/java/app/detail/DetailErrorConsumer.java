/*
 * Error callback for the detail load. For a non-null view it requires the view to be a
 * DetailActivity, and it neither logs nor rethrows the error.
 */
package app.detail;

import com.example.shell2app.tab.detail.DetailActivity;

import app.feed.ui.FeedLoader;

import io.reactivex.functions.Consumer;

public final class DetailErrorConsumer implements Consumer {
    public final FeedLoader.Source view;

    @Override
    public final void accept(Object o) {
        FeedLoader.Source view = this.view;
        Throwable error = (Throwable) o;
        if (view != null) {
            DetailActivity activity = (DetailActivity) view;
        }
    }

    public DetailErrorConsumer(FeedLoader.Source view) {
        this.view = view;
    }
}
