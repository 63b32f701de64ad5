package app.detail;

import com.example.shell2app.entity.database.CountEntityDao;
import com.example.shell2app.tab.detail.DetailSection;

import app.nav.ActivityNavigator;
import app.record.DailyRecord;
import app.record.DetailRecord;
import app.record.db.DaoProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import m.a.b.i.f_2;
import m.a.b.i.h_2;

/**
 * Groups one day's records by type into titled sections, using that day's count row for the title
 * totals.
 */
public final class DetailSectionMapper implements e.a.k.c_2 {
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
        CountEntityDao dao = DaoProvider.INSTANCE.countDao;
        Objects.requireNonNull(dao);
        f_2 queryBuilder = new f_2<>(dao);
        h_2 yearCondition = CountEntityDao.Properties.Year.a(year);
        h_2[] conditions = new h_2[2];
        h_2 monthCondition = CountEntityDao.Properties.Month.a(month);
        conditions[0] = monthCondition;
        conditions[1] = CountEntityDao.Properties.Day.a(day);
        queryBuilder.c(yearCondition, conditions);
        // Fetches the single count row for the date; it is dereferenced only when a matching
        // section is non-empty.
        DailyRecord summary = (DailyRecord) queryBuilder.a().b();
        ArrayList<DetailRecord> humanRecords = new ArrayList<>();
        ArrayList<DetailRecord> bottleRecords = new ArrayList<>();
        ArrayList<DetailRecord> solidRecords = new ArrayList<>();
        ArrayList<DetailRecord> diaperRecords = new ArrayList<>();
        // Types 1 to 4 map to direct, bottle, solid and diaper; any other type is dropped.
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

        // Each section appears only when it has records; its header always precedes its entries.
        if (!humanRecords.isEmpty()) {
            StringBuilder titleBuilder = ActivityNavigator.buildTitle("亲喂记录", "（", "共");
            // The total is the left plus right sum, e.g. 10 and 15 minutes give 25.
            titleBuilder.append(summary.leftMinutes + summary.rightMinutes).append("分钟，")
                    .append("左边").append(summary.leftMinutes).append("分钟，")
                    .append("右边").append(summary.rightMinutes).append("分钟")
                    .append("）");
            sections.add(new DetailSection(true, titleBuilder.toString()));
            collector.addEntries(sections, humanRecords);
        }

        if (!bottleRecords.isEmpty()) {
            StringBuilder titleBuilder = ActivityNavigator.buildTitle("瓶喂记录", "（", "共");
            // The total adds breast milk and formula, e.g. 60 and 90 give 150 millilitres.
            titleBuilder.append(summary.breastMilkMl + summary.formulaMl).append("毫升，")
                    .append("母乳").append(summary.breastMilkMl).append("毫升，")
                    .append("奶粉").append(summary.formulaMl).append("毫升")
                    .append("）");
            sections.add(new DetailSection(true, titleBuilder.toString()));
            collector.addEntries(sections, bottleRecords);
        }

        if (!solidRecords.isEmpty()) {
            StringBuilder titleBuilder = ActivityNavigator.buildTitle("辅食记录", "（", "共");
            titleBuilder.append(summary.solidGrams).append("克")
                    .append("）");
            sections.add(new DetailSection(true, titleBuilder.toString()));
            collector.addEntries(sections, solidRecords);
        }

        if (!diaperRecords.isEmpty()) {
            StringBuilder titleBuilder = ActivityNavigator.buildTitle("换尿布记录", "（", "共");
            titleBuilder.append(summary.diaperCount).append("次")
                    .append("）");
            sections.add(new DetailSection(true, titleBuilder.toString()));
            collector.addEntries(sections, diaperRecords);
        }

        return sections;
    }

    public DetailSectionMapper(SectionCollector collector, int year, int month, int day) {
        this.collector = collector;
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
