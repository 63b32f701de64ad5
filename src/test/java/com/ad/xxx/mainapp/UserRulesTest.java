/*
 * Checks what the user centre refuses: a wrong login code, another phone's code, an empty code, a
 * second sign-in on the same day, an exchange the points cannot cover, and the user's own invite
 * code. It builds on UserTestBase's login and next() helpers and reads issued codes from
 * ContentServer. Each refusal is checked by what stays unchanged: no stored user, the same points,
 * or an empty option text.
 */
package com.ad.xxx.mainapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.ad.xxx.mainapp.ucenter.login.LoginActivity;
import com.ad.xxx.mainapp.ucenter.points.CreditPointsActivity;
import com.ad.xxx.mainapp.ucenter.points.PointsCenterActivity;
import com.ad.xxx.mainapp.ucenter.setting.SettingActivity;

import app.data.timing.TimestampHolder;
import app.ucenter.points.RedeemConfirmListener;
import app.usercenter.ui.UserFragment;
import app.util.AppHelper;
import stubs.server.ContentServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules the user centre's jobs rest on. */
public class UserRulesTest extends UserTestBase {

    @Test
    public void wrongCodeOrAnotherPhonesCodeIsRefused() {
        UserFragment tab = startUserTab(startVideoApp());
        tab.rootView.findViewById(R.id.uc_info_view).performClick();
        LoginActivity login = next(LoginActivity.class);
        String phone = newPhone();
        String other = newPhone();
        // Codes are requested for two phones, so one valid code belongs to a different number.
        login.phoneEdit.setText(other);
        login.findViewById(R.id.uc_login_send_code).performClick();
        idle();
        login.phoneEdit.setText(phone);
        login.findViewById(R.id.uc_login_send_code).performClick();
        idle();
        String code = ContentServer.issuedCode(phone);
        // Only the first digit changes: 9 wraps to 0 and any other digit goes up by one, so 4821
        // becomes 5821. The result differs from the issued code in exactly one place.
        String wrong = (code.charAt(0) == '9' ? "0" : String.valueOf(code.charAt(0) - '0' + 1)) + code.substring(1);

        login.codeEdit.setText(wrong);
        login.findViewById(R.id.uc_login_login_btn).performClick();
        idle();
        login.codeEdit.setText(ContentServer.issuedCode(other));
        login.findViewById(R.id.uc_login_login_btn).performClick();
        idle();
        // After both attempts the login screen is still open and no user is stored.
        assertFalse(login.isFinishing());
        assertNull(AppHelper.storedUser());
        // an empty code is not even sent
        login.codeEdit.setText("");
        login.findViewById(R.id.uc_login_login_btn).performClick();
        idle();
        assertNull(AppHelper.storedUser());
    }

    @Test
    public void secondSignInTheSameDayIsRefused() {
        UserFragment tab = startUserTab(startVideoApp());
        loginFromTab(tab, newPhone(), "");
        CreditPointsActivity points = UserJobsTest.openPoints(tab);
        points.signText.performClick();
        idle();
        // A second tap on the same day must leave the points at 10 and the streak at 1.
        points.signText.performClick();
        idle();
        assertEquals("10", points.pointsText.getText().toString());
        assertEquals("1", points.dayText.getText().toString());
    }

    @Test
    public void exchangeWithoutEnoughPointsIsRefused() {
        UserFragment tab = startUserTab(startVideoApp());
        loginFromTab(tab, newPhone(), "");
        CreditPointsActivity points = UserJobsTest.openPoints(tab);
        points.signText.performClick();
        idle();
        points.findViewById(R.id.uc_point_point_center).performClick();
        PointsCenterActivity center = next(PointsCenterActivity.class);
        // 7 days cost 60 points: the button says so and is off
        TextView submit = center.listView.getChildAt(1).findViewById(R.id.uc_pc_submit);
        assertEquals("积分不足", submit.getText().toString());
        assertFalse(submit.isEnabled());
        // and the server refuses the exchange when asked all the same
        new RedeemConfirmListener(center, center.adapter.getData().get(1)).onClick(null, DialogInterface.BUTTON_POSITIVE);
        idle();
        TimestampHolder user = AppHelper.storedUser();
        assertEquals(10, user.points);
        assertEquals(0, user.vipExpire);
    }

    /** Types the code into the settings' friend's-code dialog and confirms it. */
    private static void enterFriendsCode(SettingActivity settings, String code) {
        settings.inviteCodeItem.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void ownInviteCodeIsRefused() {
        UserFragment tab = startUserTab(startVideoApp());
        loginFromTab(tab, newPhone(), "");
        // The first user's code is kept so the second user can enter it.
        String friendsCode = AppHelper.storedUser().inviteCode;
        tab.rootView.findViewById(R.id.uc_set_group_setting).performClick();
        next(SettingActivity.class).logOutView.performClick();
        idle();
        loginFromTab(tab, newPhone(), "");
        tab.rootView.findViewById(R.id.uc_set_group_setting).performClick();
        SettingActivity settings = next(SettingActivity.class);

        // The user's own code leaves the option empty, while the first user's code is accepted and
        // shown.
        enterFriendsCode(settings, AppHelper.storedUser().inviteCode);
        assertEquals("", settings.inviteCodeItem.optionView.getText().toString());
        enterFriendsCode(settings, friendsCode);
        assertEquals(friendsCode, settings.inviteCodeItem.optionView.getText().toString());
    }
}
