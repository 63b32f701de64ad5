/*
 * A tab title that blends its text colour and changes its size as the pager moves between tabs.
 * Entering runs from the normal colour at minScale to the selected colour at full size, and
 * leaving runs back.
 */
package app.main.tabs;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ScalingTitleView extends SimplePagerTitleView {
    public float minScale = 0.875F;

    public ScalingTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, this.mNormalColor, this.mSelectedColor));
        // With minScale 0.875, an enterPercent of 0.5 gives 0.875 + 0.125 × 0.5 = 0.9375.
        setScaleX(this.minScale + (1.0F - this.minScale) * enterPercent);
        setScaleY(this.minScale + (1.0F - this.minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, this.mSelectedColor, this.mNormalColor));
        // This mirrors onEnter: a leavePercent of 0 keeps scale 1, and a leavePercent of 1 reaches
        // minScale.
        setScaleX(1.0F + (this.minScale - 1.0F) * leavePercent);
        setScaleY(1.0F + (this.minScale - 1.0F) * leavePercent);
    }


    public float getMinScale() {
        return this.minScale;
    }

    public void setMinScale(float scale) {
        this.minScale = scale;
    }
}
