/*
 * Pushes the built section list into the DetailActivity's adapter, replacing the data the adapter
 * held before.
 */
package app.detail;

import com.example.shell2app.tab.detail.DetailActivity;

import app.feed.ui.FeedLoader;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class DetailListConsumer implements Consumer {
    public final FeedLoader.Source view;

    @Override
    public final void accept(Object o) {
        FeedLoader.Source view = this.view;
        List sections = (List) o;
        // A null view or a null list leaves the adapter untouched; a non-null view must be a
        // DetailActivity, or the cast throws.
        if (view != null) {
            DetailActivity activity = (DetailActivity) view;
            if (sections != null) {
                activity.adapter.setNewData(sections);
            }
        }
    }

    public DetailListConsumer(FeedLoader.Source view) {
        this.view = view;
    }
}
