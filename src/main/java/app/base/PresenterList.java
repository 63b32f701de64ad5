/*
 * Ordered presenter list; dispatch attaches the same view to each presenter in insertion order.
 */
package app.base;

import java.util.ArrayList;
import java.util.List;

public class PresenterList {
    public List<BasePresenter> presenters = new ArrayList();

    public void dispatch(Object view) {
        for (BasePresenter presenter : this.presenters) {
            // Entries must be non-null here, while detachAll skips null entries.
            presenter.attachView(view);
        }
    }
}
