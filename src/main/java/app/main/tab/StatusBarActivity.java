package app.main.tab;

import app.base.BaseActivity;
import app.base.BaseApplication;
import app.base.BasePresenter;

import com.jaeger.library.StatusBarUtil;
import com.sample.xbvideo.R;

/**
 * Base activity that tints the status bar with the app color.
 */
public abstract class StatusBarActivity<T extends BasePresenter> extends BaseActivity<T> {
    @Override
    public boolean isScreenAdapted() {
        return false;
    }

    /**
     * The status bar tint is applied here rather than in a creation hook, so it happens whenever
     * initListeners runs.
     */
    @Override
    public void initListeners() {
        StatusBarUtil.setColor(this, BaseApplication.getColorCompat(R.color._FA3507));
    }
}
