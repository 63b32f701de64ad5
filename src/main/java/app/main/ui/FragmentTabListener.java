/*
 * Turns a tap on a tab title into a page change of the main fragment's view pager, using the
 * tapped index as the position.
 */
package app.main.ui;

import app.main.tabs.TabTitleAdapter;

public final class FragmentTabListener implements TabTitleAdapter.OnTabSelectListener {
    public final MainFragment fragment;

    public FragmentTabListener(MainFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onTabSelected(int index) {
        fragment.viewPager.setCurrentItem(index);
    }
}
