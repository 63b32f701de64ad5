/*
 * Checks the tracker's data rules against its database through DaoProvider.daoSession. Feeding and
 * diaper saves add to one DailyRecord row per day and one DetailRecord per save, while an empty or
 * invalid form writes nothing. The detail mapper groups a day's records under headers that carry
 * the day's totals. History and chart queries return days in opposite orders. UI flows use helpers
 * from RecordJobsTest.
 */
package com.example.shell2app;

import static com.example.shell2app.RecordJobsTest.home;
import static com.example.shell2app.RecordJobsTest.idle;
import static com.example.shell2app.RecordJobsTest.next;
import static com.example.shell2app.RecordJobsTest.openDiaper;
import static com.example.shell2app.RecordJobsTest.openFeeding;
import static com.example.shell2app.RecordJobsTest.pickDate;
import static com.example.shell2app.RecordJobsTest.saveDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.shell2app.main.MainActivity;
import com.example.shell2app.tab.detail.DetailActivity;
import com.example.shell2app.tab.detail.DetailSection;
import com.example.shell2app.tab.record.RecordType1Activity;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.sample.xbvideo.R;

import app.chart.ChartDataHolder;
import app.chart.ChartDataMapper;
import app.chart.ChartPresenter;
import app.chart.CountTimestampQuery;
import app.detail.DetailSectionMapper;
import app.detail.RecordQuery;
import app.detail.SectionCollector;
import app.feed.ui.DiaperChangeFragment;
import app.feed.ui.FeedLoader;
import app.feed.ui.HumanFeedFragment;
import app.feed.ui.OtherFeedFragment;
import app.feed.ui.TodayRecordLoader;
import app.tab.history.LoadHistoryCallable;
import babycare.app.data.model.DailyRecord;
import babycare.app.data.model.DetailRecord;
import babycare.app.data.model.db.DaoProvider;

import java.util.List;

import org.junit.Test;

/** The rules the tracker's jobs rest on: totals, detail sections, history order, chart data. */
public class RecordRulesTest extends InlineIoTestBase {

    /**
     * With an empty form, the activity stays open and nothing is written. Saving 10 left, then 5
     * left and 3 right, gives one day row: left 15, right 3, breastTotal 18, plus one detail
     * record per save.
     */
    @Test
    public void eachSaveAddsToTheDaysTotalsAndAnEmptyFormSavesNothing() throws Exception {
        MainActivity main = home(true);
        HumanFeedFragment first = (HumanFeedFragment) openFeeding(main).fragments.get(0);
        first.getView().findViewById(R.id.hf_confirm).performClick();
        idle();
        assertFalse(first.getActivity().isFinishing());
        assertEquals(0, DaoProvider.daoSession.recordDao.count());

        first.leftEdit.setText("10");
        first.getView().findViewById(R.id.hf_confirm).performClick();
        idle();
        // Opened again so the second save comes from a new form on the same home screen.
        HumanFeedFragment second = (HumanFeedFragment) openFeeding(main).fragments.get(0);
        second.leftEdit.setText("5");
        second.rightEdit.setText("3");
        second.getView().findViewById(R.id.hf_confirm).performClick();
        idle();

        List<DailyRecord> days = DaoProvider.daoSession.countDao.loadAll();
        assertEquals(1, days.size());
        assertEquals(15, days.get(0).left);
        assertEquals(3, days.get(0).right);
        assertEquals(18, days.get(0).breastTotal);
        assertEquals(2, DaoProvider.daoSession.recordDao.count());
    }

    @Test
    public void anOtherCountThatIsNotWholeDigitsSavesNothing() throws Exception {
        RecordType1Activity feeding = openFeeding(home(true));
        // Page 2 holds the OtherFeedFragment. "2.5" is not whole digits, so the screen stays open
        // and no record is written.
        feeding.viewPager.setCurrentItem(2, false);
        idle();
        OtherFeedFragment other = (OtherFeedFragment) feeding.fragments.get(2);
        other.countEdit.setText("2.5");
        other.getView().findViewById(R.id.fo_confirm).performClick();
        idle();
        assertFalse(feeding.isFinishing());
        assertEquals(0, DaoProvider.daoSession.recordDao.count());
    }

    @Test
    public void savesForAPickedPastDayAddToThatDaysRow() throws Exception {
        MainActivity main = home(true);
        for (int i = 0; i < 2; i++) {
            DiaperChangeFragment diaper = openDiaper(main);
            // Month 2 is stored as "2024-3-5", so pickDate takes a zero-based month. Both saves
            // land on the same row, and its peeCount reaches 2.
            pickDate(diaper, 2024, 2, 5);
            diaper.getView().findViewById(R.id.ar_confirm).performClick();
            idle();
        }
        List<DailyRecord> days = DaoProvider.daoSession.countDao.loadAll();
        assertEquals(1, days.size());
        assertEquals("2024-3-5", days.get(0).date);
        assertEquals(2, days.get(0).peeCount);
    }

    @Test
    public void detailGroupsTheDaysRecordsUnderHeadersWithItsTotals() throws Exception {
        home(true);
        DailyRecord day = new DailyRecord(2024, 3, 5, 0L);
        day.left = 20;
        day.right = 15;
        day.peeCount = 2;
        DaoProvider.daoSession.countDao.insert(day);
        DaoProvider.daoSession.recordDao.insert(new DetailRecord(1, 2024, 3, 5, 8, 0));
        DaoProvider.daoSession.recordDao.insert(new DetailRecord(4, 2024, 3, 5, 9, 0));
        DaoProvider.daoSession.recordDao.insert(new DetailRecord(1, 2024, 3, 5, 10, 0));
        DaoProvider.daoSession.recordDao.insert(new DetailRecord(4, 2024, 3, 5, 11, 0));
        // This record is on the 6th, outside the query for the 5th, which leaves four records for
        // the day.
        DaoProvider.daoSession.recordDao.insert(new DetailRecord(1, 2024, 3, 6, 8, 0));

        List<DetailSection> sections = (List<DetailSection>) new DetailSectionMapper(
                new SectionCollector(), 2024, 3, 5).apply(new RecordQuery(2024, 3, 5).call());
        // Two headers plus four records give six sections. The first header's 35 minutes is left
        // 20 plus right 15 taken from the day row.
        assertEquals(6, sections.size());
        assertTrue(sections.get(0).isHeader);
        assertEquals("亲喂记录（共35分钟，左边20分钟，右边15分钟）", sections.get(0).header);
        assertFalse(sections.get(1).isHeader);
        assertFalse(sections.get(2).isHeader);
        assertEquals("换尿布记录（共2次）", sections.get(3).header);
    }

    @Test
    public void aDayWithoutRecordsIsNewAndItsDetailIsEmpty() throws Exception {
        MainActivity main = home(true);
        DailyRecord today = (DailyRecord) new TodayRecordLoader(new FeedLoader()).call();
        assertTrue(today.isNew);
        DaoProvider.daoSession.countDao.insert(today);
        // detachAll clears the DAO's cached entities, so the next load reads the inserted row from
        // the database and no longer marks it new.
        DaoProvider.daoSession.countDao.detachAll();
        assertFalse(((DailyRecord) new TodayRecordLoader(new FeedLoader()).call()).isNew);

        // No row or record exists for that date, so the detail adapter has no items.
        DetailActivity.start(main, 2024, 1, 1);
        assertEquals(0, ((DetailActivity) next()).adapter.getItemCount());
    }

    @Test
    public void historyIsNewestFirstAndChartsOldestFirst() throws Exception {
        home(true);
        // Days are saved out of order (5th, 7th, 6th), so both orderings below are really tested.
        saveDay(2024, 3, 5, 10);
        saveDay(2024, 3, 7, 30);
        saveDay(2024, 3, 6, 20);

        // History is newest first: index 0 is the 7th, index 2 the 5th.
        List<DailyRecord> history = (List<DailyRecord>) new LoadHistoryCallable(null).call();
        assertEquals("2024-3-7", history.get(0).date);
        assertEquals("2024-3-5", history.get(2).date);

        ChartPresenter presenter = new ChartPresenter();
        ChartDataHolder data = (ChartDataHolder) new ChartDataMapper(presenter)
                .apply(new CountTimestampQuery(presenter).call());
        ILineDataSet left = data.humanLines.get(0);
        assertEquals(3, left.getEntryCount());
        // Charts run oldest first, so the left line's y values follow the days as 10, 20, 30 from
        // saveDay's last argument, and each x equals that record's timeStamp.
        float[] minutes = {10, 20, 30};
        for (int i = 0; i < 3; i++) {
            Entry entry = left.getEntryForIndex(i);
            assertEquals(minutes[i], entry.getY(), 0f);
            assertEquals((float) data.records.get(i).timeStamp, entry.getX(), 0f);
        }
    }
}
