/*
 * Provides the shared steps of the user-centre tests: a fresh phone number per call, opening the
 * 我的 tab, turning the last started intent into a live activity, and logging in through the login
 * screen with the code ContentServer issued. loginFromTab chains the header click, next() and
 * login(), so a caller needs only the tab.
 */
package com.ad.xxx.mainapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ad.xxx.mainapp.main.MainActivity;
import com.ad.xxx.mainapp.ucenter.login.LoginActivity;

import app.usercenter.ui.UserFragment;
import stubs.server.ContentServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** User-centre tests: the user tab of the video app and the screens it opens. */
public abstract class UserTestBase extends VideoTestBase {
    /** A phone number of its own for each call, as the stand-in's users live for the whole run. */
    private static int nextPhone = (int) (System.nanoTime() % 10000000);

    /**
     * Returns "139" plus eight zero-padded digits, always eleven digits; for example, a counter of
     * 1234567 gives 13901234567. The counter starts from the clock's nanoseconds modulo 10^7, so
     * numbers differ between runs.
     */
    public static String newPhone() {
        return "139" + String.format("%08d", (nextPhone++) % 100000000);
    }

    /** The video app, on its 我的 page. */
    public static UserFragment startUserTab(MainActivity main) {
        // Page 2 of the pager is the user tab.
        main.viewPager.setCurrentItem(2);
        idle();
        return (UserFragment) main.fragments.get(2);
    }

    /** The activity the app started last, of that class, set up. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails when the last started activity is of another class. Because the intent is popped,
        // each started activity can be built only once.
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** Sends a code to the phone on the login screen and signs in with the code issued for it. */
    public static void login(LoginActivity login, String phone, String inviteCode) {
        login.phoneEdit.setText(phone);
        login.findViewById(R.id.uc_login_send_code).performClick();
        idle();
        ((EditText) login.findViewById(R.id.uc_login_code)).setText(ContentServer.issuedCode(phone));
        login.inviteCodeEdit.setText(inviteCode);
        login.findViewById(R.id.uc_login_login_btn).performClick();
        idle();
        // A finishing login screen marks success, so any refused login fails at this point.
        assertTrue(login.isFinishing());
    }

    /** From the user tab's header, logged out: the login screen, signed in with the phone. */
    public static void loginFromTab(UserFragment tab, String phone, String inviteCode) {
        tab.rootView.findViewById(R.id.uc_info_view).performClick();
        login(next(LoginActivity.class), phone, inviteCode);
    }
}
