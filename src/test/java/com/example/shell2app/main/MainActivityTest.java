/*
 * Robolectric checks of the home screen. Launching from the splash the way a launcher does must
 * land on MainActivity with five pages and five tab items, and the back key must take two presses
 * close together to leave.
 */
package com.example.shell2app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.example.shell2app.splash.MySplashActivity;
import com.sample.xbvideo.AppHost;
import com.sample.xbvideo.R;

import app.main.tab.BottomTabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherJumpsToHomeWithFivePages() throws Exception {
        Activity front = AppHost.start(MySplashActivity.class);
        assertTrue(front instanceof MainActivity);
        MainActivity main = (MainActivity) front;
        assertEquals(5, main.viewPager.getAdapter().getCount());
        assertEquals(5, countTabs(main.indicator));
        assertNotNull(main.findViewById(R.id.main_record_btn));
    }

    @Test
    public void backNeedsTwoPressesWithinOneAndAHalfSeconds() {
        // setup() takes the activity through create, start and resume, so the back presses reach a
        // live screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // a second press after more than 1.5 s only warns again
        main.lastBackPressTime = System.currentTimeMillis() - 1600;
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        // An immediate third press falls inside the window: it finishes the activity and shows no
        // further toast, so the count stays 2.
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(main.isFinishing());
    }

    /**
     * Counts BottomTabItem views anywhere below view. The recursion stops at a tab item, so views
     * nested inside one are not counted again.
     */
    private static int countTabs(View view) {
        if (view instanceof BottomTabItem) {
            return 1;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                count += countTabs(group.getChildAt(i));
            }
        }
        return count;
    }
}
