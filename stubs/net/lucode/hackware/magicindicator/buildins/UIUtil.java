/*
 * Stand-in for MagicIndicator's UIUtil (com.github.hackware1993:MagicIndicator, served only by JitPack).
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/**
 * Unit conversion for the indicator views.
 */
public final class UIUtil {

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
