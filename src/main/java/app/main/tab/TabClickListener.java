/*
 * Handles a click on one bottom tab by switching MainActivity's ViewPager to that tab's index.
 * Nothing happens while the adapter has no tabListener.
 */
package app.main.tab;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.example.shell2app.main.MainActivity;

public final class TabClickListener implements View.OnClickListener {
    public final BottomTabAdapter tabs;
    public final int index;

    public TabClickListener(BottomTabAdapter tabs, int index) {
        this.tabs = tabs;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        BottomTabAdapter.TabListener listener = tabs.tabListener;
        if (listener != null) {
            // The cast assumes tabListener is a MainTabCallback; any other TabListener throws
            // ClassCastException here.
            MainActivity mainActivity = ((MainTabCallback) listener).activity;
            // the tab at index 2 does not switch pages
            if (index != 2) {
                // jump to the page without smooth scrolling
                ViewPager viewPager = mainActivity.viewPager;
                viewPager.setCurrentItem(index, false);
            }
        }
    }
}
