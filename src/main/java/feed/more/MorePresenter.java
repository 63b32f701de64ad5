package feed.more;

import app.data.model.PagedModel;

/**
 * Paging model for the more screen with no members of its own.
 */
public class MorePresenter extends PagedModel {
}
