/*
 * Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart, served only by JitPack).
 */
package com.github.mikephil.charting.components;

/**
 * The text a chart draws in its bottom-right corner while enabled.
 */
public class Description {
    private boolean mEnabled = true;
    /**
     * The text here is fixed, while the library's Description can change it through setText.
     */
    private String mText = "Description Label";

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public String getText() {
        return mText;
    }
}
