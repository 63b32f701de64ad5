package app.search.click;

import app.data.model.PagedModel;

/**
 * Presenter for the search screen; paging state such as pageIndex comes from PagedModel.
 */
public class SearchPresenter extends PagedModel {
}
