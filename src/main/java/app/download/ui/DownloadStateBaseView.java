/*
 * Declares a BasePresenter subclass that adds nothing of its own.
 */
package app.download.ui;

import app.base.BasePresenter;

public class DownloadStateBaseView extends BasePresenter {
}
