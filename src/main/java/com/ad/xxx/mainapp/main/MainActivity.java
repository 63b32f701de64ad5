/*
 * Builds the main screen from three pages, home, discover and mine, shown in a ViewPager under a
 * MagicIndicator tab bar that stays in step with it. initViews pairs each title with its fragment
 * in the same order, so tab i always shows page i. The pager adapter gets the fragments and the
 * support fragment manager. Tab clicks go to MainActivityTabListener, which is given this
 * activity. initData is left empty.
 */
package com.ad.xxx.mainapp.main;

import androidx.viewpager.widget.ViewPager;

import com.ad.xxx.mainapp.R;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.main.tabs.MainPagerAdapter;
import app.main.tabs.TabTitleAdapter;
import app.main.ui.MainActivityTabListener;
import app.main.ui.MainFragment;
import app.usercenter.ui.UserFragment;
import feed.discover.DiscoverFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The video app's main screen: its pages over a bottom tab bar.
 */
public class MainActivity extends BaseActivity {
    public ViewPager viewPager;
    public MagicIndicator indicator;
    public List<BaseFragment> fragments;
    public MainPagerAdapter pagerAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.main_activity;
    }

    @Override
    public void initViews() {
        viewPager = findViewById(R.id.main_vp);
        indicator = findViewById(R.id.main_tab);
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Titles and fragments are added in pairs. Adding or reordering a page means changing both
        // lists together, or the tabs and pages will no longer match.
        titles.add("首页");
        fragments.add(new MainFragment());
        titles.add("发现");
        fragments.add(new DiscoverFragment());
        titles.add("我的");
        fragments.add(new UserFragment());
        pagerAdapter = new MainPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, three here. ViewPager keeps that many pages alive on
        // each side of the current one, so no page is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        TabTitleAdapter tabTitleAdapter = new TabTitleAdapter(titles);
        tabTitleAdapter.listener = new MainActivityTabListener(this);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the tab titles share the bar's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(tabTitleAdapter);
        indicator.setNavigator(commonNavigator);
        // After binding, the indicator follows the pager's scrolling and selection. Swipes and tab
        // taps then move the same position.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void initData() {
    }
}
