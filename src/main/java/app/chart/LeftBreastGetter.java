/*
 * Supplies each record's left value as the primary line of the human chart, through the shared
 * INSTANCE.
 */
package app.chart;

import babycare.app.data.model.DailyRecord;

public final class LeftBreastGetter implements ChartPresenter.ValueExtractor {
    public static final LeftBreastGetter INSTANCE = new LeftBreastGetter();

    @Override
    public final float getValue(DailyRecord record) {
        return record.left;
    }
}
