package app.ucenter.points;

import app.data.model.PagedModel;

/**
 * 积分
 */
public class PointsPresenter extends PagedModel {
}
