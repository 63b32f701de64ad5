/*
 * Builds the main screen: a pager of five fragments driven by a bottom tab strip, plus a record
 * button that opens a popup. initViews fills the pager, then binds the tab navigator to it through
 * ViewPagerHelper, so swiping and tab taps select the same page. Back presses first close the
 * record popup if it is showing, and otherwise need a second press within 1500 ms to leave.
 */
package com.example.shell2app.main;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ad.xxx.androidlib.widget.NoScrollViewPager;
import com.sample.xbvideo.R;

import app.main.tab.BottomTabAdapter;
import app.main.tab.MainTabCallback;
import app.main.tab.ShowPopupListener;
import app.main.tab.StatusBarActivity;
import app.mine.MineFragment;
import app.mine.TodayFragment;
import app.chart.ChartFragment;
import app.feed.ui.RecordPopup;
import app.tab.history.HistoryFragment;
import app.base.BaseFragment;
import app.base.PageAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MainActivity extends StatusBarActivity {
    public NoScrollViewPager viewPager;
    public MagicIndicator indicator;

    public List<BaseFragment> fragments;
    public PageAdapter pagerAdapter;

    /**
     * Never assigned in this class, so onBackPressedSupport checks it for null before reading its
     * popup.
     */
    public RecordPopup popupHelper;
    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press always shows the toast.
     */
    public long lastBackPressTime;

    @Override
    public void onBackPressedSupport() {
        RecordPopup popup = popupHelper;
        if (popup != null) {
            PopupWindow popupWindow = popup.popup;
            if (popupWindow != null && popupWindow.isShowing()) {
                popupHelper.dismiss();
                return;
            }
        }
        // A second back press within 1.5 s leaves the app
        if (System.currentTimeMillis() - lastBackPressTime > 1500) {
            // Example: presses at t and t+1000 ms leave; presses at t and t+2000 ms show the toast
            // again and restart the window from the second press.
            Toast.makeText(this, R.string.exit_tip, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void initViews() {
        viewPager = findViewById(R.id.main_vp);
        indicator = findViewById(R.id.main_bottom);

        fragments = new ArrayList<>();
        fragments.add(new TodayFragment());
        fragments.add(new HistoryFragment());
        fragments.add(new TodayFragment());
        fragments.add(new ChartFragment());
        fragments.add(new MineFragment());
        pagerAdapter = new PageAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (5), so every page stays loaded and switching tabs does
        // not rebuild fragments.
        viewPager.setOffscreenPageLimit(fragments.size());

        BottomTabAdapter navigatorAdapter = new BottomTabAdapter();
        // MainTabCallback gets this activity and handles tab selections from the strip.
        navigatorAdapter.tabListener = new MainTabCallback(this);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(navigator);

        // Binding makes pager scrolls and page changes move the indicator's selected tab.
        ViewPagerHelper.bind(indicator, viewPager);
        View viewById = findViewById(R.id.main_record_btn);
        viewById.setOnClickListener(new ShowPopupListener(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }
}
