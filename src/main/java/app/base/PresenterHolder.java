/*
 * Owns the presenters of one screen plus its own disposable container; detachAll tells each
 * non-null presenter to detach, then disposes that container.
 */
package app.base;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class PresenterHolder {
    public CompositeDisposable disposables = new CompositeDisposable();
    public PresenterList presenterList = new PresenterList();

    public void detachAll() {
        List<BasePresenter> presenters = this.presenterList.presenters;
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                if (presenter != null) {
                    presenter.detachView();
                }
            }
        }
        // A disposed CompositeDisposable disposes anything added to it later, so the holder cannot
        // be reused after detachAll.
        this.disposables.dispose();
    }
}
