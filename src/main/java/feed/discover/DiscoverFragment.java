/*
 * Shows the discover screen as a swipeable pager of groups with a title indicator above it.
 * initData creates the page list and initViews finds the indicator and pager. lazyLoad asks
 * DiscoverPresenter for the groups, and the presenter answers through showGroups. showGroups
 * rebuilds the pages, the pager adapter and the indicator every time it runs.
 */
package feed.discover;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.data.history.DownloadEntry;
import app.main.tabs.MainPagerAdapter;
import app.main.tabs.TabTitleAdapter;

import com.ad.xxx.mainapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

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
        // showGroups clears and refills this list, so it must exist before the first load answers.
        this.pages = new ArrayList();
    }

    @Override
    public void initViews() {
        this.magicIndicator = (MagicIndicator) findView(R.id.rr_m_t);
        this.viewPager = (ViewPager) findView(R.id.rr_vp);
    }

    @Override
    public void lazyLoad() {
        // Throws NullPointerException when no presenter is set. Groups arrive asynchronously in
        // showGroups.
        Objects.requireNonNull((DiscoverPresenter) this.presenter).loadGroups();
    }

    /** One page per group, titled in the indicator above the pager. */
    public void showGroups(List<DownloadEntry> groups) {
        List<String> titles = new ArrayList<>();
        // Clearing first means a repeated load replaces the pages instead of appending to them.
        this.pages.clear();
        for (DownloadEntry group : groups) {
            DiscoverPageFragment page = new DiscoverPageFragment();
            page.group = group;
            this.pages.add(page);
            titles.add(group.title);
        }
        this.viewPager.setAdapter(new MainPagerAdapter(this.pages, getChildFragmentManager()));
        // Keeps every page alive. For example, 4 groups give a limit of 4, and an empty list still
        // passes 1.
        this.viewPager.setOffscreenPageLimit(Math.max(1, this.pages.size()));
        TabTitleAdapter tabTitleAdapter = new TabTitleAdapter(titles);
        // Tapping the title at index i moves the pager to page i.
        tabTitleAdapter.listener = index -> this.viewPager.setCurrentItem(index);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode makes the titles share the navigator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(tabTitleAdapter);
        this.magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager, so swiping the pager also moves the highlighted title.
        ViewPagerHelper.bind(this.magicIndicator, this.viewPager);
    }
}
