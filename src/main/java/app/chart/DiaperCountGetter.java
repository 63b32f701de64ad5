/*
 * Supplies each record's peeCount as the Y value of the diaper chart, through the shared INSTANCE.
 */
package app.chart;

import babycare.app.data.model.DailyRecord;

public final class DiaperCountGetter implements ChartPresenter.ValueExtractor {
    public static final DiaperCountGetter INSTANCE = new DiaperCountGetter();

    @Override
    public final float getValue(DailyRecord record) {
        return record.peeCount;
    }
}
