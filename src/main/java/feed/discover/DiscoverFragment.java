package feed.discover;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.base.BasePresenter;

import com.ad.xxx.mainapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Hosts a tab indicator above a pager of child fragments.
 */
public class DiscoverFragment extends BaseFragment {
    public MagicIndicator magicIndicator;
    public List<BaseFragment> pages;
    public ViewPager viewPager;

    @Override
    public BasePresenter createPresenter() {
        return new DiscoverPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.discover_fragment_layout;
    }

    @Override
    public void initData() {
        // Creates an empty page list; pages stays null until initData runs.
        this.pages = new ArrayList();
    }

    @Override
    public void initViews() {
        // Both views must exist in the layout, or later use of these fields fails.
        this.magicIndicator = (MagicIndicator) findView(R.id.rr_m_t);
        this.viewPager = (ViewPager) findView(R.id.rr_vp);
    }

    @Override
    public void lazyLoad() {
        // Throws NullPointerException if no presenter was created.
        Objects.requireNonNull((DiscoverPresenter) this.presenter);
        // This method always throws, so lazy loading never completes normally.
        throw null;
    }
}
