/*
 * Exercises the baby care tracker from its launcher. Each test starts the app through AppHost,
 * answers the policy dialog, then taps into the feeding, diaper, history, chart and mine screens
 * as a user would. next() follows each started activity through AppHost.follow, dialogs are read
 * from ShadowDialog, and saved data is checked through DaoProvider's session, which saveDay also
 * writes to directly. idle() advances the main looper a full second so that dialogs and posted
 * saves settle before the asserts.
 */
package com.example.shell2app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.shell2app.entity.database.CountEntityDao;
import com.example.shell2app.main.MainActivity;
import com.example.shell2app.splash.MySplashActivity;
import com.example.shell2app.tab.FeedbackActivity;
import com.example.shell2app.tab.PolicyActivity;
import com.example.shell2app.tab.detail.DetailActivity;
import com.example.shell2app.tab.record.RecordType1Activity;
import com.example.shell2app.tab.record.RecordType2Activity;
import com.github.mikephil.charting.charts.LineChart;
import com.sample.xbvideo.AppHost;
import com.sample.xbvideo.R;

import app.chart.ChartFragment;
import app.crash.CrashHandler;
import app.crash.CrashReportWriter;
import app.feed.ui.DiaperChangeFragment;
import app.feed.ui.FeedBaseFragment;
import app.feed.ui.FeederFeedFragment;
import app.feed.ui.HumanFeedFragment;
import app.main.tab.BottomTabItem;
import babycare.app.data.model.DailyRecord;
import babycare.app.data.model.DetailRecord;
import babycare.app.data.model.db.DaoProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tracker's jobs, each started from the launcher and driven as a user does it. */
public class RecordJobsTest extends InlineIoTestBase {

    /**
     * OK closes the policy dialog and keeps the app open; on a fresh start, answering cancel
     * finishes MainActivity.
     */
    @Test
    public void consentDialogOkClosesItAndCancelLeaves() throws Exception {
        MainActivity main = home(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = dialog.findViewById(R.id.st_policy_dia_web);
        // The dialog's web view loads the policy page bundled in assets.
        assertEquals("file:///android_asset/policy.html", shadowOf(web).getLastLoadedUrl());
        dialog.findViewById(R.id.st_policy_ok).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        MainActivity again = home(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.st_policy_cancel).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void todayIsEmptyUntilAFeedingIsSavedThenShowsItsTotals() throws Exception {
        // With consent given and nothing saved, the today tab starts with its empty view showing.
        MainActivity main = home(true);
        View today = main.fragments.get(0).getView();
        assertEquals(View.VISIBLE, today.findViewById(R.id.td_empty).getVisibility());

        HumanFeedFragment human = (HumanFeedFragment) openFeeding(main).fragments.get(0);
        // 12 and 8 minutes on the two sides; the today tab later shows each side and their sum,
        // 20.
        human.leftEdit.setText("12");
        human.rightEdit.setText("8");
        // The activity is kept before confirm, so the finishing check does not depend on the
        // fragment still being attached.
        Activity page = human.getActivity();
        human.getView().findViewById(R.id.hf_confirm).performClick();
        idle();
        assertTrue(page.isFinishing());

        // Leaving tab 0 and returning to it is what refreshes the today view before the checks.
        showTab(main, 1);
        showTab(main, 0);
        assertEquals(View.GONE, today.findViewById(R.id.td_empty).getVisibility());
        assertEquals("12分钟", rightText(today, R.id.st_today_left));
        assertEquals("8分钟", rightText(today, R.id.st_today_right));
        // td_t_human_count holds the total, 12 + 8 = 20.
        assertEquals("20", ((TextView) today.findViewById(R.id.td_t_human_count)).getText().toString());

        today.findViewById(R.id.tv_today_detail).performClick();
        // The detail page for today is titled with dateOfToday's unpadded year-month-day form and
        // lists two rows.
        DetailActivity detail = (DetailActivity) next();
        assertEquals(dateOfToday(), detail.titleView.getCenterTitle().getText().toString());
        assertEquals(2, detail.adapter.getItemCount());
    }

    @Test
    public void bottleAndDiaperEntriesAreSavedWithTheirPickedDayAndTime() throws Exception {
        MainActivity main = home(true);
        RecordType1Activity feeding = openFeeding(main);
        // Page 1 of the feeding pager is the bottle form; false skips the page animation, so the
        // fragment is ready after idle.
        feeding.viewPager.setCurrentItem(1, false);
        idle();
        FeederFeedFragment bottle = (FeederFeedFragment) feeding.fragments.get(1);
        bottle.motherMilkEdit.setText("60");
        bottle.milkEdit.setText("90");
        // 60 in motherMilkEdit and 90 in milkEdit add up to the milkTotal of 150 checked below.
        bottle.noteEdit.setText("夜奶");
        bottle.getView().findViewById(R.id.ff_confirm).performClick();
        idle();
        assertTrue(feeding.isFinishing());

        DiaperChangeFragment diaper = openDiaper(main);
        Activity diaperPage = diaper.getActivity();
        // The diaper page starts with pee ticked; poop is added, so the saved day counts one of
        // each.
        assertTrue(diaper.peeCheck.isChecked());
        diaper.poopCheck.setChecked(true);
        // Month 2 is March in the 0-based picker, and it is shown as 2024-3-5.
        pickDate(diaper, 2024, 2, 5);
        diaper.timeView.performClick();
        idle();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 7:30 is set on the time picker and confirmed; the saved entry keeps hour 7 and minute
        // 30.
        timePicker.updateTime(7, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("日期：2024-3-5", ((TextView) diaper.dateView.findViewById(R.id.st_left)).getText().toString());
        diaper.getView().findViewById(R.id.ar_confirm).performClick();
        idle();
        assertTrue(diaperPage.isFinishing());

        // Ordered by timestamp, the picked 2024-3-5 day sorts before today's bottle day. That puts
        // the diaper counts at index 0 and the milk total at index 1.
        List<DailyRecord> days = DaoProvider.daoSession.countDao.queryBuilder()
                .orderAsc(CountEntityDao.Properties.TimeStamp).list();
        assertEquals(2, days.size());
        assertEquals("2024-3-5", days.get(0).date);
        assertEquals(1, days.get(0).peeCount);
        assertEquals(1, days.get(0).poopCount);
        assertEquals(150, days.get(1).milkTotal);
        // The assertions rely on loadAll returning entries in save order: the bottle note first,
        // then the diaper time.
        List<DetailRecord> entries = DaoProvider.daoSession.recordDao.loadAll();
        assertEquals(2, entries.size());
        assertEquals("夜奶", entries.get(0).hint);
        assertEquals(7, entries.get(1).hour);
        assertEquals(30, entries.get(1).minute);
    }

    @Test
    public void historyListsDaysAndOpensADay() throws Exception {
        // Two days are written straight to the store before launch, so the history tab lists them
        // without going through the entry pages.
        saveDay(2024, 3, 5, 10);
        saveDay(2024, 3, 7, 30);
        MainActivity main = home(true);
        showTab(main, 1);
        RecyclerView list = main.fragments.get(1).getView().findViewById(R.id.his_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The list is laid out by hand so that its children exist. Child 1 is 2024-3-5, so the
        // newer day is listed first.
        layout(list);
        list.getChildAt(1).performClick();
        DetailActivity detail = (DetailActivity) next();
        assertEquals("2024-3-5", detail.titleView.getCenterTitle().getText().toString());
    }

    @Test
    public void chartsShowOneLinePointPerDay() throws Exception {
        saveDay(2024, 3, 5, 10);
        saveDay(2024, 3, 6, 20);
        MainActivity main = home(true);
        showTab(main, 3);
        ChartFragment charts = (ChartFragment) main.fragments.get(3);
        for (LineChart chart : new LineChart[] {charts.humanChart, charts.feederChart,
                charts.otherChart, charts.changeChart}) {
            assertNotNull(chart.getData());
            // Each of the four charts gets one point per saved day, which is two here.
            assertEquals(2, chart.getData().getDataSets().get(0).getEntryCount());
        }
        // Point 1 of the human chart is the 2024-3-6 day, and its y is the 20 minutes saved for
        // it.
        assertEquals(20f, charts.humanChart.getData().getDataSets().get(0).getEntryForIndex(1).getY(), 0f);
    }

    @Test
    public void mineOpensFeedbackShareAndPolicy() throws Exception {
        MainActivity main = home(true);
        showTab(main, 4);
        View mine = main.fragments.get(4).getView();

        mine.findViewById(R.id.m_feedback).performClick();
        FeedbackActivity feedback = (FeedbackActivity) next();
        feedback.findViewById(R.id.fb_confirm).performClick();
        // The feedback page does not finish within one idle, so the test sleeps and idles in
        // turns, up to 200 rounds, before asserting.
        for (int i = 0; i < 200 && !feedback.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(feedback.isFinishing());

        mine.findViewById(R.id.m_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser; the actual send Intent is its EXTRA_INTENT, which
        // carries the thanks text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("感谢使用", share.getStringExtra(Intent.EXTRA_TEXT));

        mine.findViewById(R.id.m_policy).performClick();
        PolicyActivity policy = (PolicyActivity) next();
        WebView web = policy.findViewById(R.id.st_policy_web);
        assertEquals("file:///android_asset/policy.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void crashHandlerIsInstalledAndAppendsReports() throws Exception {
        home(true);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        // Both runs write to the same log file, and finding both messages shows that the second
        // run appended rather than overwrote.
        new CrashReportWriter(handler, new IllegalStateException("first")).run();
        new CrashReportWriter(handler, new IllegalStateException("second")).run();
        String log = new String(Files.readAllBytes(new File(CrashReportWriter.logFilePath()).toPath()),
                StandardCharsets.UTF_8);
        assertTrue(log.contains("IllegalStateException: first"));
        assertTrue(log.contains("IllegalStateException: second"));
    }

    /** Starts the app from its launcher; with consent the policy dialog is answered OK. */
    static MainActivity home(boolean consent) throws Exception {
        // AppHost.start runs the splash and returns the activity it leads to, cast here to
        // MainActivity.
        MainActivity main = (MainActivity) AppHost.start(MySplashActivity.class);
        if (consent) {
            // With consent, the latest dialog, which is the policy dialog, is answered OK.
            ShadowDialog.getLatestDialog().findViewById(R.id.st_policy_ok).performClick();
        }
        return main;
    }

    static RecordType1Activity openFeeding(MainActivity main) throws Exception {
        // The record button opens a popup, and wr_click_1 in it opens the feeding page.
        main.findViewById(R.id.main_record_btn).performClick();
        assertTrue(main.popupHelper.popup.isShowing());
        main.popupHelper.popup.getContentView().findViewById(R.id.wr_click_1).performClick();
        return (RecordType1Activity) next();
    }

    static DiaperChangeFragment openDiaper(MainActivity main) throws Exception {
        main.findViewById(R.id.main_record_btn).performClick();
        // wr_click_2 opens the second record page, whose fragment in fg_container is the diaper
        // form.
        main.popupHelper.popup.getContentView().findViewById(R.id.wr_click_2).performClick();
        return (DiaperChangeFragment) ((RecordType2Activity) next()).getSupportFragmentManager()
                .findFragmentById(R.id.fg_container);
    }

    /** Picks a date in the entry page's date picker; month is 0-based as the picker has it. */
    static void pickDate(FeedBaseFragment page, int year, int month, int day) {
        // Tapping the date row opens a DatePickerDialog; the date is set on it and confirmed with
        // the positive button.
        page.dateView.performClick();
        idle();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(year, month, day);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static Activity next() throws Exception {
        // Follows the latest recorded start through AppHost, which hands back the built activity.
        return AppHost.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static void showTab(MainActivity main, int index) {
        // Tabs are found by walking the indicator's view tree, so index is the tab's position in
        // that walk.
        tabs(main.indicator, new ArrayList<>()).get(index).performClick();
        idle();
    }

    static void saveDay(int year, int month, int day, int leftMinutes) {
        // DailyRecord takes the 1-based month as given, but GregorianCalendar wants it 0-based,
        // hence month - 1 for the timestamp.
        DailyRecord record = new DailyRecord(year, month, day,
                new java.util.GregorianCalendar(year, month - 1, day).getTimeInMillis());
        record.left = leftMinutes;
        // Only the left side is filled, so the day's breast total equals it.
        record.breastTotal = leftMinutes;
        DaoProvider.daoSession.countDao.insert(record);
    }

    static void idle() {
        // Advances the main looper by one second per call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void layout(View view) {
        // Exact 480 by 800 sizes let a RecyclerView lay out and bind its rows without a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    static String rightText(View root, int rowId) {
        // Each row holds its value in st_right, for example 12分钟 in the st_today_left row.
        return ((TextView) root.findViewById(rowId).findViewById(R.id.st_right)).getText().toString();
    }

    /**
     * Builds today's date like 2024-3-5, with the month plus 1 and no zero padding, to match the
     * detail title.
     */
    static String dateOfToday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        return c.get(java.util.Calendar.YEAR) + "-" + (c.get(java.util.Calendar.MONTH) + 1) + "-"
                + c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * A depth-first walk that collects every BottomTabItem in child order; it does not descend
     * into a BottomTabItem's own children.
     */
    private static List<BottomTabItem> tabs(View view, List<BottomTabItem> found) {
        if (view instanceof BottomTabItem) {
            found.add((BottomTabItem) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tabs(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
