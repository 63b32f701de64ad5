/*
 * Builds the sectioned list for one day's detail page from that day's records, as an RxJava map
 * step. It looks up the day's summary row by year, month and day, then splits the records into
 * four groups by type. For each non-empty group it adds a header whose title carries totals from
 * the summary, followed by one section per record through SectionCollector. Groups always appear
 * in the same order: human, bottle, solid, diaper.
 */
package app.detail;

import com.example.shell2app.entity.database.CountEntityDao;
import com.example.shell2app.tab.detail.DetailSection;

import app.text.ActivityNavigator;
import babycare.app.data.model.DailyRecord;
import babycare.app.data.model.DetailRecord;
import babycare.app.data.model.db.DaoProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Function;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public final class DetailSectionMapper implements Function {
    /**
     * The collector supplies the per-record section builder, and the date fields select the
     * summary row.
     */
    public final SectionCollector collector;
    public final int year;
    public final int month;
    public final int day;

    @Override
    public final Object apply(Object o) {
        SectionCollector collector = this.collector;
        int year = this.year;
        int month = this.month;
        int day = this.day;
        List records = (List) o;
        Objects.requireNonNull(collector);
        ArrayList<DetailSection> sections = new ArrayList<>();
        CountEntityDao dao = DaoProvider.daoSession.countDao;
        Objects.requireNonNull(dao);
        QueryBuilder queryBuilder = dao.queryBuilder();
        WhereCondition yearCondition = CountEntityDao.Properties.Year.eq(year);
        WhereCondition[] conditions = new WhereCondition[2];
        WhereCondition monthCondition = CountEntityDao.Properties.Month.eq(month);
        conditions[0] = monthCondition;
        conditions[1] = CountEntityDao.Properties.Day.eq(day);
        // Year is passed as the first condition and month and day as the extra ones; greenDAO
        // combines all of them with AND.
        queryBuilder.where(yearCondition, conditions);
        // unique() returns null when no row matches and throws when several rows match. Each
        // header below reads summary, so a day that has records needs exactly one summary row.
        DailyRecord summary = (DailyRecord) queryBuilder.build().unique();
        ArrayList<DetailRecord> humanRecords = new ArrayList<>();
        ArrayList<DetailRecord> bottleRecords = new ArrayList<>();
        ArrayList<DetailRecord> solidRecords = new ArrayList<>();
        ArrayList<DetailRecord> diaperRecords = new ArrayList<>();
        // Types 1, 2, 3 and 4 go to the human, bottle, solid and diaper groups; records of any
        // other type are dropped. Within a group, records keep the order the query returned them
        // in.
        for (int i = 0; i < records.size(); ++i) {
            DetailRecord record = (DetailRecord) records.get(i);
            int type = record.type;
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type == 4) {
                            diaperRecords.add(record);
                        }
                    } else {
                        solidRecords.add(record);
                    }
                } else {
                    bottleRecords.add(record);
                }
            } else {
                humanRecords.add(record);
            }
        }

        if (!humanRecords.isEmpty()) {
            // summary.left + summary.right is evaluated as a numeric sum before it is appended,
            // not as string concatenation. For example, left 10 and right 5 append a total of 15,
            // then 10 and 5.
            StringBuilder titleBuilder = ActivityNavigator.newBuilderThree("亲喂记录", "（", "共");
            titleBuilder.append(summary.left + summary.right).append("分钟，")
                    .append("左边").append(summary.left).append("分钟，")
                    .append("右边").append(summary.right).append("分钟")
                    .append("）");
            // The header is added before the group's records, so each group reads title first.
            sections.add(new DetailSection(true, titleBuilder.toString()));
            collector.addEntries(sections, humanRecords);
        }

        if (!bottleRecords.isEmpty()) {
            StringBuilder titleBuilder = ActivityNavigator.newBuilderThree("瓶喂记录", "（", "共");
            // The bottle total adds motherMilk and milk, the same two fields the feeding chart
            // plots.
            titleBuilder.append(summary.motherMilk + summary.milk).append("毫升，")
                    .append("母乳").append(summary.motherMilk).append("毫升，")
                    .append("奶粉").append(summary.milk).append("毫升")
                    .append("）");
            sections.add(new DetailSection(true, titleBuilder.toString()));
            collector.addEntries(sections, bottleRecords);
        }

        if (!solidRecords.isEmpty()) {
            StringBuilder titleBuilder = ActivityNavigator.newBuilderThree("辅食记录", "（", "共");
            // The solid-food and diaper headers each show a single total, taken from count and
            // from peeCount.
            titleBuilder.append(summary.count).append("克")
                    .append("）");
            sections.add(new DetailSection(true, titleBuilder.toString()));
            collector.addEntries(sections, solidRecords);
        }

        if (!diaperRecords.isEmpty()) {
            StringBuilder titleBuilder = ActivityNavigator.newBuilderThree("换尿布记录", "（", "共");
            titleBuilder.append(summary.peeCount).append("次")
                    .append("）");
            sections.add(new DetailSection(true, titleBuilder.toString()));
            collector.addEntries(sections, diaperRecords);
        }

        // An empty records list yields an empty section list, although the summary query still
        // runs.
        return sections;
    }

    public DetailSectionMapper(SectionCollector collector, int year, int month, int day) {
        this.collector = collector;
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
