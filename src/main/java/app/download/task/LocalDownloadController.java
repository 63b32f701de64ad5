/*
 * A BasePresenter subclass that declares no members and adds no behaviour.
 */
package app.download.task;

import app.base.BasePresenter;

public class LocalDownloadController extends BasePresenter {
}
