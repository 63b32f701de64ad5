/*
 * Turns a tapped tab's index into the current item of the main activity's view pager, in the same
 * way as for the fragment.
 */
package app.main.ui;

import app.main.tabs.TabTitleAdapter;

import com.ad.xxx.mainapp.main.MainActivity;

public final class MainActivityTabListener implements TabTitleAdapter.OnTabSelectListener {
    public final MainActivity activity;

    public MainActivityTabListener(MainActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onTabSelected(int index) {
        activity.viewPager.setCurrentItem(index);
    }
}
