package app.main.tabs;

import android.content.Context;

import j.b.a.a.d.a.e.a_2;

import ms.bd.c.b0;

/**
 * Tab title that grows and blends colour as it becomes selected.
 */
public class ScalingTitleView extends a_2 {
    /**
     * Unselected titles draw at 87.5% size.
     */
    public float minScale = 0.875F;

    public ScalingTitleView(Context context) {
        super(context);
    }

    @Override
    public void b(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Colour and scale follow enter progress, e.g. 0.5 gives 0.875+0.125*0.5=0.9375.
        setTextColor(b0.q(enterPercent, this.b, this.a));
        setScaleX(this.minScale + (1.0F - this.minScale) * enterPercent);
        setScaleY(this.minScale + (1.0F - this.minScale) * enterPercent);
    }

    @Override
    public void d(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Mirrors entering: leave progress 1 brings the scale back to minScale.
        setTextColor(b0.q(leavePercent, this.a, this.b));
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
