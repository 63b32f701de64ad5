package app.base;

/**
 * The view is kept on attach; detach only disposes subscriptions and leaves view set.
 */
public class BasePresenter<V> {
    public V view;
    public e.a.i.a_2 disposables = new e.a.i.a_2();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        disposables.d();
    }
}
