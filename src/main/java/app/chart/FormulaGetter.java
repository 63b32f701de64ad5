/*
 * Supplies each record's milk value as the Y value of the secondary feeding line.
 */
package app.chart;

import babycare.app.data.model.DailyRecord;

public final class FormulaGetter implements ChartPresenter.ValueExtractor {
    public static final FormulaGetter INSTANCE = new FormulaGetter();

    @Override
    public final float getValue(DailyRecord record) {
        return record.milk;
    }
}
