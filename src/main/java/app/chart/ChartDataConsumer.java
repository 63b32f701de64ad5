/*
 * Runs on the main thread at the end of the chart pipeline and hands the mapped holder, together
 * with its records list, to the chart view.
 */
package app.chart;

import babycare.app.data.model.DailyRecord;

import java.util.List;

public final class ChartDataConsumer implements io.reactivex.functions.Consumer {
    public final ChartPresenter.ChartView view;

    @Override
    public final void accept(Object o) {
        ChartPresenter.ChartView view = this.view;
        ChartDataHolder holder = (ChartDataHolder) o;
        // A null view skips the update; a non-null view must be a ChartFragment, or the cast
        // throws.
        if (view != null) {
            List<DailyRecord> records = holder.records;
            ((ChartFragment) view).setChartData(holder, records);
        }
    }

    public ChartDataConsumer(ChartPresenter.ChartView view) {
        this.view = view;
    }
}
