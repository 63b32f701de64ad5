package app.search.model;

import app.base.BasePresenter;

/**
 * Adds nothing to BasePresenter; all of its behaviour is inherited.
 */
public class SplashPresenter extends BasePresenter {
}
