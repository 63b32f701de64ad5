/*
 * Stand-in for MagicIndicator's IPagerNavigator (com.github.hackware1993:MagicIndicator, served only by
 * JitPack).
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * The view inside a MagicIndicator that shows the pages and follows the pager.
 */
public interface IPagerNavigator {

    /**
     * The library's interface adds onDetachFromMagicIndicator and notifyDataSetChanged.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called once the navigator has been added to its MagicIndicator. */
    void onAttachToMagicIndicator();
}
