/*
 * Supplies each record's motherMilk value as the Y value of the primary line on the feeding chart.
 */
package app.chart;

import babycare.app.data.model.DailyRecord;

public final class BreastMilkGetter implements ChartPresenter.ValueExtractor {
    public static final BreastMilkGetter INSTANCE = new BreastMilkGetter();

    @Override
    public final float getValue(DailyRecord record) {
        return record.motherMilk;
    }
}
