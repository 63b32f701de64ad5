package app.data.model;

import app.base.BasePresenter;

/**
 * Paging state starts at page 1 with a page count of 0.
 */
public class PagedModel<V> extends BasePresenter<V> {
    public int pageIndex = 1;
    public int pageCount = 0;
}
