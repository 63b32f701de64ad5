/*
 * Presenter whose Callback receives the loaded download list items.
 */
package app.download;

import app.base.BasePresenter;

import java.util.List;

public class DownloadListPresenter extends BasePresenter {
	public interface Callback {
		void onLoaded(List items);
	}
}
