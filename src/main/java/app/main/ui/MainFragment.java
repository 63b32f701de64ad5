/*
 * Builds the home screen's tabs and pages. A fixed first tab "首页" shows the home feed, and each
 * saved category then gets its own tab with a subject page. The title list and the fragment list
 * are filled in step, so tab i always matches page i. The tab strip and the pager are then bound,
 * so swiping moves the indicator and a tap moves the pager.
 */
package app.main.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.data.history.HistoryRecord;
import app.data.store.ItemStore;
import app.main.tabs.MainPagerAdapter;
import app.main.tabs.TabTitleAdapter;

import com.ad.xxx.mainapp.R;

import feed.home.HomeFragment;

import app.home.subject.SubjectFragment;


import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MainFragment extends BaseFragment {
    public MagicIndicator indicator;
    public List<BaseFragment> fragments;
    public ViewPager viewPager;
    public MainPagerAdapter pagerAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.main_fragment;
    }

    @Override
    public void initViews() {
        indicator = (MagicIndicator) findView(R.id.rr_m_t);
        viewPager = (ViewPager) findView(R.id.rr_vp);


        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add("首页");
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        // getItems loads the saved list when none is held, so it never returns null.
        List<HistoryRecord> items = ItemStore.getInstance().getItems();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                HistoryRecord subscribe = items.get(i);
                // A null entry in the saved list throws NullPointerException here instead of
                // making a blank tab.
                Objects.requireNonNull(subscribe);
                // Each extra tab is titled with its category's name.
                String name = subscribe.name;
                arrayList.add(name);
                Bundle bundle = new Bundle();
                bundle.putString("key_entiry", subscribe.key);
                Fragment fragment = new SubjectFragment();
                // Each subject page receives its category's key under key_entiry.
                fragment.setArguments(bundle);
                ((List) fragments).add(fragment);
            }
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new MainPagerAdapter(fragments, this.getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Every page is kept alive off screen, so switching tabs does not rebuild it; one home
        // page plus 5 categories gives a limit of 6.
        viewPager.setOffscreenPageLimit(fragments.size());
        TabTitleAdapter tabTitleAdapter = new TabTitleAdapter(arrayList);
        tabTitleAdapter.listener = new FragmentTabListener(this);
        CommonNavigator commonNavigator = new CommonNavigator(this.getContext());
        // The test counts categories, not tabs: more than 4 categories means more than 5 tabs, and
        // those scroll at natural width. Up to 4 categories spread the tabs to fill the width, so
        // 5 categories give 6 scrolling tabs.
        if (items.size() > 4) {
            commonNavigator.setAdjustMode(false);
        } else {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(tabTitleAdapter);
        indicator.setNavigator(commonNavigator);
        // Binding lets pager scrolls drive the titles' colour and scale changes through onEnter
        // and onLeave.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void initData() {

    }
}
