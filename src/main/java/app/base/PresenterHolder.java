package app.base;

import java.util.List;

public class PresenterHolder {
    /**
     * Its own subscriptions, disposed after all presenters are detached.
     */
    public e.a.i.a_2 disposables = new e.a.i.a_2();
    public PresenterList presenterList = new PresenterList();

    public void detachAll() {
        List<BasePresenter> presenters = this.presenterList.presenters;
        // Null presenters in the list are skipped.
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                if (presenter != null) {
                    presenter.detachView();
                }
            }
        }
        this.disposables.d();
    }
}
