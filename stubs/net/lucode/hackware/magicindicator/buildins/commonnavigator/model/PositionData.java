/*
 * Stand-in for MagicIndicator's PositionData (com.github.hackware1993:MagicIndicator, served only by
 * JitPack).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Where one title view sits in the navigator, and where its content (text) sits inside it.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    /**
     * The library's class also keeps mContentTop and mContentBottom.
     */
    public int mContentLeft;
    public int mContentRight;
}
