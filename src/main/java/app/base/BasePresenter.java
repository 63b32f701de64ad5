/*
 * Holds the attached view and the presenter's subscriptions; detachView disposes the subscriptions
 * but keeps the view reference.
 */
package app.base;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter<V> {
    public V view;
    public CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        disposables.dispose();
    }
}
