/*
 * A bottom-tab title view inflated from main_bottom_item with a name and an icon. On select and
 * deselect, the navigator's change listener is notified first, then the text color and icon switch
 * between the active and inactive values.
 */
package app.main.tab;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sample.xbvideo.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class BottomTabItem extends CommonPagerTitleView {
    public TextView nameView;
    public ImageView iconView;

    /**
     * The color fields hold color resource ids, not ARGB values, because they are passed to
     * getResources().getColor. All four fields start at 0 and must be set before the first select
     * or deselect call; BottomTabAdapter sets them right after construction.
     */
    public int activeColor;
    public int inactiveColor;
    public int activeIcon;
    public int inactiveIcon;

    /**
     * The layout must contain main_bottom_name and main_bottom_img, or nameView.setText throws.
     */
    public BottomTabItem(Context context, String name) {
        super(context);
        setContentView(R.layout.main_bottom_item);
        nameView = findViewById(R.id.main_bottom_name);
        iconView = findViewById(R.id.main_bottom_img);
        nameView.setText(name);
    }

    @Override
    public void onDeselected(int index, int count) {

        if (mOnPagerTitleChangeListener != null) {  // 不为空则回调选中监听
            mOnPagerTitleChangeListener.onDeselected(index, count);
        }
        nameView.setTextColor(getResources().getColor(inactiveColor));
        iconView.setImageResource(inactiveIcon);
    }

    @Override
    public void onSelected(int index, int count) {

        if (mOnPagerTitleChangeListener != null) {  // 不为空则回调选中监听
            mOnPagerTitleChangeListener.onSelected(index, count);
        }
        nameView.setTextColor(getResources().getColor(activeColor));
        iconView.setImageResource(activeIcon);
    }
}
