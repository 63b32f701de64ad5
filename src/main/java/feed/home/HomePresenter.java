package feed.home;

import app.data.model.PagedItemModel;

/**
 * Presenter for the home list with no members of its own.
 */
public class HomePresenter extends PagedItemModel {
}
