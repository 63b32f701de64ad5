/*
 * Stand-in for MagicIndicator's IPagerIndicator (com.github.hackware1993:MagicIndicator, served only by
 * JitPack).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark a CommonNavigator draws over its titles to show the current page.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The titles' positions, one per page, after each layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}
