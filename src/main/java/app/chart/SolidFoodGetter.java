/*
 * Supplies each record's count value as the single line of the solid-food chart, through the
 * shared INSTANCE.
 */
package app.chart;

import babycare.app.data.model.DailyRecord;

public final class SolidFoodGetter implements ChartPresenter.ValueExtractor {
    public static final SolidFoodGetter INSTANCE = new SolidFoodGetter();

    @Override
    public final float getValue(DailyRecord record) {
        return record.count;
    }
}
