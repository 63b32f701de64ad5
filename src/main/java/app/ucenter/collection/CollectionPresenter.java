package app.ucenter.collection;

import app.data.model.PagedModel;

/**
 * 收藏
 */
public class CollectionPresenter extends PagedModel {
}
