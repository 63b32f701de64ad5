/*
 * Holds the MainActivity so TabClickListener can reach its ViewPager through a tab listener.
 */
package app.main.tab;

import com.example.shell2app.main.MainActivity;

public final class MainTabCallback implements BottomTabAdapter.TabListener {

    public final MainActivity activity;

    public MainTabCallback(MainActivity activity) {
        this.activity = activity;
    }
}
