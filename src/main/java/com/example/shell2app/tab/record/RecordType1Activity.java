/*
 * Hosts three feeding-record fragments in a ViewPager under a tab strip. initViews finds the views
 * and binds a CommonNavigator that uses TabAdapter to the pager, and initData then builds the
 * fragment list and sets the PageAdapter. TabAdapter takes its count and labels from titles, so
 * titles and fragments must keep the same length and order.
 */
package com.example.shell2app.tab.record;

import android.content.Context;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sample.xbvideo.R;

import app.main.tab.StatusBarActivity;
import app.feed.ui.FeederFeedFragment;
import app.feed.ui.HumanFeedFragment;
import app.feed.ui.OtherFeedFragment;
import app.feed.ui.TabSelectListener;
import app.base.PageAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RecordType1Activity extends StatusBarActivity {
    public static final int DEFAULT_VALUE = 0;
    public ViewPager viewPager;
    public MagicIndicator indicator;
    /**
     * The entry at index i labels page i, and getCount returns this array's length.
     */
    public String[] titles = new String[]{"亲喂", "奶瓶", "辅食"};
    public List<Fragment> fragments;

    @Override
    public void initData() {
        // Fragments are added in the same order as titles, so pages 0 to 2 match 亲喂, 奶瓶 and 辅食.
        fragments = new ArrayList<>();
        fragments.add(new HumanFeedFragment());
        fragments.add(new FeederFeedFragment());
        fragments.add(new OtherFeedFragment());
        PageAdapter adapter = new PageAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        viewPager = findViewById(R.id.rt1_viewpager);
        indicator = findViewById(R.id.rt1_indicator);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new TabAdapter());
        indicator.setNavigator(navigator);

        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * Tab strip adapter; its title clicks move this activity's viewPager.
     */
    public class TabAdapter extends CommonNavigatorAdapter {
            public final RecordType1Activity activity = RecordType1Activity.this;

            @Override
            public int getCount() {
                // The count comes from titles, not fragments; both hold three entries.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The same colour marks the indicator line and the selected title in getTitleView.
                indicator.setColors(context.getResources().getColor(R.color._FA3507));
                indicator.setMode(1);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simpleTitle = new SimplePagerTitleView(context);
                simpleTitle.setNormalColor(Color.BLACK);
                simpleTitle.setTextSize(18);
                simpleTitle.setSelectedColor(context.getResources().getColor(R.color._FA3507));
                simpleTitle.setText(titles[index]);
                // Each title gets a listener holding this adapter and its own index, so a tap is
                // tied to that title's page.
                simpleTitle.setOnClickListener(new TabSelectListener(this, index));
                // 25 dp is converted to pixels with the context before use as left and right padding.
                int p = UIUtil.dip2px(context, 25);
                simpleTitle.setPadding(p, 0, p, 0);
                return simpleTitle;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every tab returns the same weight, so no title gets a larger share than another.
                return 2;
            }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_record_type1;
    }


}
