/*
 * Base activity that rescales the display metrics so layouts are sized against a 375 dp wide
 * screen. It then builds a presenter holder, attaches the presenters to the activity and runs the
 * BaseView hooks. onCreate keeps a fixed order: metrics first, then presenters, then
 * setContentView, initListeners, initViews and initData. This way views inflate with the scaled
 * density and presenters are attached before data loads. onDestroy detaches every presenter in the
 * holder.
 */
package app.base;

import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import app.config.AppConfigCallbacks;
import app.config.FontScale;

import me.yokeyword.fragmentation.SupportActivity;

import java.util.List;
import java.util.Objects;

public abstract class BaseActivity<T extends BasePresenter> extends SupportActivity implements BaseView {
    public PresenterHolder presenterHolder;
    public T presenter;

    /**
     * Subclasses return false to keep the system density.
     */
    public boolean isScreenAdapted() {
        return true;
    }



    /**
     * Hook for adding extra presenters to the list before they are attached; the base version only
     * requires the holder to exist.
     */
    public void initPresenters(List<BasePresenter> presenters) {
        Objects.requireNonNull(presenterHolder);
    }

    public T createPresenter() {
        return null;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application;
        DisplayMetrics displayMetrics;
        if (isScreenAdapted()) {
            application = getApplication();
            displayMetrics = application.getResources().getDisplayMetrics();
            // The first adapted activity saves the system density and scaledDensity and registers
            // the config callback. Later activities reuse those saved values, so the font ratio
            // always comes from the unscaled metrics.
            if (FontScale.density == 0.0F) {
                FontScale.density = displayMetrics.density;
                FontScale.scaledDensity = displayMetrics.scaledDensity;
                application.registerComponentCallbacks(new AppConfigCallbacks(application));
            }
            // Scale the density so that the screen width is 375 dp
            float density = (float) displayMetrics.widthPixels / 375.0F;
            // Keeps the user's font scale. For example, system density 3.0, scaledDensity 3.3 and
            // width 1080 px give density 2.88, scaledDensity 3.3 / 3.0 * 2.88 = 3.168, and
            // densityDpi (int) 460.8 = 460.
            float scaledDensity = FontScale.scaledDensity / FontScale.density * density;
            int densityDpi = (int) (160.0F * density);
            // Set on both the application's and this activity's resources, so views inflated
            // through either use the scaled values.
            displayMetrics.density = density;
            displayMetrics.scaledDensity = scaledDensity;
            displayMetrics.densityDpi = densityDpi;
            displayMetrics = this.getResources().getDisplayMetrics();
            displayMetrics.density = density;
            displayMetrics.scaledDensity = scaledDensity;
            displayMetrics.densityDpi = densityDpi;
        }
        presenterHolder = new PresenterHolder();
        presenter = createPresenter();
        // A null from createPresenter adds nothing, so dispatch attaches only the presenters added
        // in initPresenters.
        if (presenter != null) {
            presenterHolder.presenterList.presenters.add(presenter);
        }
        initPresenters(presenterHolder.presenterList.presenters);
        presenterHolder.presenterList.dispatch(this);
        List<BasePresenter> list = presenterHolder.presenterList.presenters;

        setContentView(getLayoutResId());
        initListeners();
        initViews();
        initData();
    }

    public void initListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenterHolder.detachAll();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // An IllegalStateException from the superclass key handling is printed and reported as
        // unhandled instead of crashing the activity.
        try {
            return super.onKeyUp(keyCode, event);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }
}
