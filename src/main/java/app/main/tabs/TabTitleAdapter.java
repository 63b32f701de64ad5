/*
 * Supplies the tab strip of a MagicIndicator navigator, with one title for each string in titles.
 * Each title is a ScalingTitleView wrapped in a badge holder, and a tap reports the tab's index to
 * the listener set on the adapter.
 */
package app.main.tabs;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import java.util.List;

public class TabTitleAdapter extends CommonNavigatorAdapter {
    /**
     * Set after construction; while it is null, taps on titles do nothing.
     */
    public TabTitleAdapter.OnTabSelectListener listener;
    public List<String> titles;

    public TabTitleAdapter(List<String> titles1) {
        titles = titles1;

    }

    @Override
    public int getCount() {
        // titles must not be null, since its size is the number of tabs.
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // A scaling title inside a badge holder; a tap selects its page through the listener.
        BadgePagerTitleView badgeView = new BadgePagerTitleView(context);
        ScalingTitleView titleView = new ScalingTitleView(context);
        titleView.setText(titles.get(index));
        titleView.setTextSize(18);
        // Grey when unselected and darker when selected; ScalingTitleView blends between the two
        // as the pager scrolls.
        titleView.setNormalColor(Color.parseColor("#999999"));
        titleView.setSelectedColor(Color.parseColor("#333333"));
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTabSelected(index);
            }
        });
        badgeView.setInnerPagerTitleView(titleView);
        return badgeView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is supplied, so titles show the selection only through colour and scale.
        return null;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int index);
    }
}
