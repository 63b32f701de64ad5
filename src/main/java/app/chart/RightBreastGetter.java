/*
 * Supplies each record's right value as the secondary line of the human chart, through the shared
 * INSTANCE.
 */
package app.chart;

import babycare.app.data.model.DailyRecord;

public final class RightBreastGetter implements ChartPresenter.ValueExtractor {
    public static final RightBreastGetter INSTANCE = new RightBreastGetter();

    @Override
    public final float getValue(DailyRecord record) {
        return record.right;
    }
}
