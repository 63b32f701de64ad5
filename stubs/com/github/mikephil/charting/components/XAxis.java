/*
 * Stand-in for MPAndroidChart's XAxis (com.github.PhilJay:MPAndroidChart, served only by JitPack).
 */
package com.github.mikephil.charting.components;

/**
 * The horizontal axis: its side of the chart and the angle of its labels.
 */
public class XAxis extends AxisBase {
    private XAxisPosition mPosition = XAxisPosition.TOP;
    private float mLabelRotationAngle;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** Label angle in degrees, negative turns the labels counter-clockwise. */
    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    /**
     * This enum has only two positions. The library's enum also has BOTH_SIDED, TOP_INSIDE and
     * BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
