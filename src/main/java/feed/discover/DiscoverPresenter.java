package feed.discover;

import app.data.model.PagedItemModel;

/**
 * Presenter for the discover screen with no members of its own.
 */
public class DiscoverPresenter extends PagedItemModel {
}
