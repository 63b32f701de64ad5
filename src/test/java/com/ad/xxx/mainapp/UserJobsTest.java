/*
 * Walks the user-centre screens from the 我的 (user) tab: login, settings and log-out, the invite
 * code and its QR image, sign-in points, exchanging points for VIP, invitees and the paged points
 * detail, the download row, and the collection. Each test starts the app, opens the tab with
 * startUserTab and logs in a fresh phone from newPhone. Every click that starts a screen is
 * followed by next(), which builds the activity from the recorded intent. A fresh phone per test
 * lets each test expect its points and counts to start from zero.
 */
package com.ad.xxx.mainapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.download.activity.Download2Activity;
import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.ad.xxx.mainapp.main.MainActivity;
import com.ad.xxx.mainapp.ucenter.collection.CollectionActivity;
import com.ad.xxx.mainapp.ucenter.UserInfoView;
import com.ad.xxx.mainapp.ucenter.invite.InviteActivity;
import com.ad.xxx.mainapp.ucenter.points.CreditPointsActivity;
import com.ad.xxx.mainapp.ucenter.points.MyInviteActivity;
import com.ad.xxx.mainapp.ucenter.points.PointsCenterActivity;
import com.ad.xxx.mainapp.ucenter.points.PointsDetailActivity;
import com.ad.xxx.mainapp.ucenter.setting.SettingActivity;
import com.blankj.utilcode.util.AppUtils;

import app.data.rank.RankEntry;
import app.data.timing.TimestampHolder;
import app.download.edit.SelectableItem;
import app.ucenter.history.MultiItemWrapper;
import d.app.main.module.download.model.DownloadRecord;
import app.usercenter.ui.UserFragment;
import app.util.AppHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The user centre's jobs, from the video launcher and its 我的 tab. */
public class UserJobsTest extends UserTestBase {

    @Test
    public void userTabShowsLoggedOutThenTheUserAfterLogin() {
        UserFragment tab = startUserTab(startVideoApp());
        UserInfoView info = tab.rootView.findViewById(R.id.uc_info_view);
        // Logged out, the header shows the default name and the login prompt.
        assertEquals("人人影迷用户", info.nameText.getText().toString());
        assertEquals("点击登录", info.idText.getText().toString());

        String phone = newPhone();
        loginFromTab(tab, phone, "");
        TimestampHolder user = AppHelper.storedUser();
        // After login the name is 影迷 plus the last four digits of the eleven-digit phone,
        // substring(7); for example, 13900001234 gives 影迷1234.
        assertEquals("影迷" + phone.substring(7), info.nameText.getText().toString());
        assertEquals("ID：" + user.id, info.idText.getText().toString());
        assertEquals("未开通VIP", info.vipText.getText().toString());
    }

    @Test
    public void settingsShowPhoneVersionCacheAndLogOut() {
        UserFragment tab = startUserTab(startVideoApp());
        String phone = newPhone();
        loginFromTab(tab, phone, "");
        tab.rootView.findViewById(R.id.uc_set_group_setting).performClick();
        SettingActivity settings = next(SettingActivity.class);
        // The phone is shown masked as its first three digits, four stars and its last four
        // digits, for example 139****1234.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), settings.phoneItem.optionView.getText().toString());
        assertEquals(AppUtils.getAppVersionName(), settings.versionItem.optionView.getText().toString());
        // The cache size must be a number with optional decimals, a space and KB, MB or GB, for
        // example "12.5 MB".
        assertTrue(settings.cacheClearItem.optionView.getText().toString().matches("\\d+(\\.\\d+)? [KMG]B"));

        settings.logOutView.performClick();
        idle();
        // Log-out clears the stored user, and both the settings row and the tab header fall back
        // to their logged-out text.
        assertEquals("未登陆", settings.phoneItem.optionView.getText().toString());
        assertNull(AppHelper.storedUser());
        UserInfoView info = tab.rootView.findViewById(R.id.uc_info_view);
        assertEquals("点击登录", info.idText.getText().toString());
    }

    @Test
    public void inviteShowsCodeAndQrAndCopiesTheCode() {
        UserFragment tab = startUserTab(startVideoApp());
        loginFromTab(tab, newPhone(), "");
        tab.rootView.findViewById(R.id.uc_set_group_invite).performClick();
        InviteActivity invite = next(InviteActivity.class);
        String code = AppHelper.storedUser().inviteCode;
        assertEquals(code, invite.myCodeText.getText().toString());
        // The QR image must be a BitmapDrawable that holds a bitmap; the cast fails for any other
        // drawable.
        assertNotNull(((BitmapDrawable) invite.codeImage.getDrawable()).getBitmap());

        invite.findViewById(R.id.uc_in_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put the invite code as the first item of the primary clip.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The logged-in header opens the points screen. */
    public static CreditPointsActivity openPoints(UserFragment tab) {
        // This works only when logged in; logged out, the same header opens LoginActivity and
        // next() fails on the class.
        tab.rootView.findViewById(R.id.uc_info_view).performClick();
        return next(CreditPointsActivity.class);
    }

    @Test
    public void signInAddsPointsOnce() {
        UserFragment tab = startUserTab(startVideoApp());
        loginFromTab(tab, newPhone(), "");
        CreditPointsActivity points = openPoints(tab);
        assertEquals("0", points.pointsText.getText().toString());
        assertEquals("签到", points.signText.getText().toString());

        points.signText.performClick();
        idle();
        // One sign-in adds 10 points and a one-day streak, and the button turns to 已签到 (signed
        // in).
        assertEquals("10", points.pointsText.getText().toString());
        assertEquals("1", points.dayText.getText().toString());
        assertEquals("已签到", points.signText.getText().toString());
    }

    @Test
    public void exchangeWithEnoughPointsExtendsVip() {
        UserFragment tab = startUserTab(startVideoApp());
        loginFromTab(tab, newPhone(), "");
        CreditPointsActivity points = openPoints(tab);
        points.signText.performClick();
        idle();
        points.findViewById(R.id.uc_point_point_center).performClick();
        PointsCenterActivity center = next(PointsCenterActivity.class);
        RecyclerView list = center.listView;
        // 1 day for 10 points: enough after the sign-in
        TextView submit = list.getChildAt(0).findViewById(R.id.uc_pc_submit);
        assertEquals("1天VIP", ((TextView) list.getChildAt(0).findViewById(R.id.uc_pc_title)).getText().toString());
        assertEquals("兑换", submit.getText().toString());
        submit.performClick();
        // Exchanging asks for confirmation in an alert dialog, and its positive button sends the
        // request.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        TimestampHolder user = AppHelper.storedUser();
        // 10 points minus the 10-point cost leaves 0, so the same item now reads 积分不足 (not enough
        // points). The header shows the new expiry as formatted by AppHelper.
        assertEquals(0, user.points);
        assertTrue(user.vipExpire > System.currentTimeMillis());
        assertEquals("积分不足", ((TextView) list.getChildAt(0).findViewById(R.id.uc_pc_submit)).getText().toString());
        UserInfoView info = tab.rootView.findViewById(R.id.uc_info_view);
        assertEquals("VIP到期：" + AppHelper.formatDate(user.vipExpire), info.vipText.getText().toString());
    }

    @Test
    public void invitesShowAndPointsDetailPages() {
        UserFragment tab = startUserTab(startVideoApp());
        String phone = newPhone();
        loginFromTab(tab, phone, "");
        String code = AppHelper.storedUser().inviteCode;
        // eleven friends sign up with the code: 50 points each, one record each
        for (int i = 0; i < 11; i++) {
            tab.rootView.findViewById(R.id.uc_set_group_setting).performClick();
            next(SettingActivity.class).logOutView.performClick();
            idle();
            loginFromTab(tab, newPhone(), code);
        }
        tab.rootView.findViewById(R.id.uc_set_group_setting).performClick();
        next(SettingActivity.class).logOutView.performClick();
        idle();
        // Logs back in as the first phone so its totals are shown.
        loginFromTab(tab, phone, "");

        CreditPointsActivity points = openPoints(tab);
        assertEquals("550", points.pointsText.getText().toString());
        assertEquals("11", points.peopleText.getText().toString());
        points.findViewById(R.id.uc_point_my_invite).performClick();
        MyInviteActivity invites = next(MyInviteActivity.class);
        assertEquals(11, invites.adapter.getData().size());

        points.pointsText.performClick();
        PointsDetailActivity detail = next(PointsDetailActivity.class);
        // The detail list loads ten records per page: the first page holds 10 of the 11, and
        // scrolling to the end loads the eleventh.
        assertEquals(10, detail.adapter.getData().size());
        RecyclerView list = detail.findViewById(R.id.uc_pd_list);
        scrollToEnd(list);
        assertEquals(11, detail.adapter.getData().size());
        // Child 0 is the top row, an invite reward of +50.
        assertEquals("+50", ((TextView) list.getChildAt(0).findViewById(R.id.uc_pd_item_count)).getText().toString());
    }

    @Test
    public void downloadRowShowsTheDownloadedGroupAndOpensItsEpisodes() {
        // The download store is cleared before and, in finally, after the test, so other tests'
        // tasks do not appear in the row and this test's tasks do not remain.
        DownloadJobsTest.cleanAria();
        try {
            DownloadJobsTest.downloadEpisodes(2, 0, 1);
            UserFragment tab = startUserTab(startVideoApp());
            RecyclerView row = tab.downloadItem.recyclerView;
            // no unfinished task: no "正在缓存" entry, the group alone
            assertEquals(1, tab.downloadItem.adapter.getData().size());
            MultiItemWrapper entry = (MultiItemWrapper) tab.downloadItem.adapter.getData().get(0);
            assertEquals(2, entry.itemType);
            assertEquals(2, ((DownloadRecord) entry.item).taskCount);
            assertEquals("琅琊榜", ((TextView) row.getChildAt(0).findViewById(R.id.h_item_title)).getText().toString());

            row.getChildAt(0).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Download2Activity.class.getName(), intent.getComponent().getClassName());
            assertEquals(9, intent.getLongExtra("id", 0));
        } finally {
            DownloadJobsTest.cleanAria();
        }
    }

    @Test
    public void collectionListsAVideoAddedOnThePlayScreenAndDeletesIt() {
        UserFragment tab = startUserTab(startVideoApp());
        loginFromTab(tab, newPhone(), "");
        // The button is clicked while logged in, so it adds the video to the collection instead of
        // opening login.
        PlayActivity play = DownloadJobsTest.openPlayScreen(2);
        play.findViewById(R.id.pl_in_collection).performClick();
        idle();

        tab.rootView.findViewById(R.id.uc_set_group_collection).performClick();
        CollectionActivity collection = next(CollectionActivity.class);
        assertEquals(1, collection.adapter.getData().size());
        // Adapter items wrap a RankEntry in a SelectableItem; this cast is unchecked.
        RankEntry entry = ((SelectableItem<RankEntry>) collection.adapter.getData().get(0)).data;
        assertEquals(9, entry.vodId);
        assertEquals("琅琊榜", ((TextView) collection.recyclerView.getChildAt(0).findViewById(R.id.his_item_title)).getText().toString());
        // a tap plays it
        collection.recyclerView.getChildAt(0).findViewById(R.id.his_item_bg_view).performClick();
        Intent played = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(9, played.getIntExtra("vod", 0));

        // Edit, select all and then delete must empty the list.
        collection.titleView.getRightText().performClick();
        collection.deletePanel.getSelectAllView().performClick();
        collection.deletePanel.getDeleteCancelView().performClick();
        idle();
        assertTrue(collection.adapter.getData().isEmpty());
        // the server holds no collection either
        collection.initData();
        idle();
        assertTrue(collection.adapter.getData().isEmpty());
    }
}
