/*
 * Base fragment that repeats BaseActivity's presenter setup in onCreate and keeps one inflated
 * root view across view recreation. onCreateView inflates the view and runs initViews and initData
 * only the first time. Later calls detach the cached view from its old parent and return it.
 * onSupportVisible runs lazyLoad the first time the fragment becomes visible and onVisibleAgain on
 * each later showing.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SupportFragment;

import java.util.List;
import java.util.Objects;

public abstract class BaseFragment<P extends BasePresenter> extends SupportFragment implements BaseView {
    public P presenter;
    public PresenterHolder presenterHolder;
    public View rootView;
    /**
     * Set after the first lazyLoad and never reset, so lazyLoad runs once per fragment instance.
     */
    public boolean isLazyLoaded = false;



    /**
     * Hook for adding presenters before they are attached; the base version only requires the
     * holder to exist.
     */
    public void initPresenters(List<BasePresenter> presenters) {
        Objects.requireNonNull(presenterHolder);
    }

    public P createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        presenterHolder = new PresenterHolder();
        this.presenter = createPresenter();
        if (this.presenter != null) {
            this.presenterHolder.presenterList.presenters.add(this.presenter);
        }
        initPresenters(this.presenterHolder.presenterList.presenters);
        this.presenterHolder.presenterList.dispatch(this);
        List<BasePresenter> list = this.presenterHolder.presenterList.presenters;
    }





    /**
     * Unchecked cast to the caller's type; valid only after onCreateView has set rootView.
     */
    public final <T extends View> T findView(int id) {
        return (T) this.rootView.findViewById(id);
    }



    public void onVisibleAgain() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(getLayoutResId(), container, false);
            initViews();
            initData();
        } else {
            // A view can have only one parent, so the cached root is removed from its old
            // container before it is returned for the new one.
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        }
        return this.rootView;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenters are detached on final destroy, matching their attachment in onCreate.
        this.presenterHolder.detachAll();
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        if (!this.isLazyLoaded) {
            lazyLoad();
            this.isLazyLoaded = true;
        } else {
            onVisibleAgain();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

    }

    public void lazyLoad() {
    }
}
