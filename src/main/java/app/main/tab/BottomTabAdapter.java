/*
 * Supplies the five bottom-tab views to a MagicIndicator common navigator. getTitleView builds one
 * BottomTabItem per index, sets its selected and unselected icon and color, and attaches a
 * TabClickListener. That listener holds this adapter and the index, so tabListener is read here at
 * click time rather than when the views are built.
 */
package app.main.tab;

import android.content.Context;

import com.sample.xbvideo.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BottomTabAdapter extends CommonNavigatorAdapter {

    /**
     * titles, icons and activeIcons are indexed in parallel: getCount uses titles.length, so the
     * icon arrays must be at least as long. Entry 2 has an empty title and the same drawable in
     * both arrays, so it looks the same whether selected or not.
     */
    public String[] titles = {"今日","历史记录","","统计","我的"};
    public int[] icons = {
            R.drawable.ic_baseline_home_normal,
            R.drawable.ic_baseline_history_normal,
            R.drawable.ic_baseline_camera_enhance_24,
            R.drawable.ic_baseline_chart_normal,
            R.drawable.ic_baseline_mine_normal
    };
    public int[] activeIcons = {
            R.drawable.ic_baseline_home_selected,
            R.drawable.ic_baseline_history_selected,
            R.drawable.ic_baseline_camera_enhance_24,
            R.drawable.ic_baseline_chart_selected,
            R.drawable.ic_baseline_mine_selected
    };

    public TabListener tabListener;

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means no indicator is drawn.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        BottomTabItem item = new BottomTabItem(context, titles[index]);
        item.setOnClickListener(new TabClickListener(this, index));

        int activeIcon = activeIcons[index];
        item.activeColor = R.color._FA3507;
        item.activeIcon = activeIcon;

        int inactiveIcon = icons[index];
        item.inactiveColor = R.color._888788;
        item.inactiveIcon = inactiveIcon;
        return item;
    }

    /**
     * Has no methods; TabClickListener casts the listener to MainTabCallback to reach the
     * activity.
     */
    public interface TabListener {


    }
}
