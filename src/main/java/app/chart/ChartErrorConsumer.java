/*
 * Handles a failed chart load by calling setChartData with nulls, which returns without changing
 * the charts, and then prints the stack trace.
 */
package app.chart;

public final class ChartErrorConsumer implements io.reactivex.functions.Consumer {
    public final ChartPresenter.ChartView view;

    @Override
    public final void accept(Object o) {
        ChartPresenter.ChartView view = this.view;
        Throwable error = (Throwable) o;
        if (view != null) {
            ((ChartFragment) view).setChartData(null, null);
        }
        error.printStackTrace();
    }

    public ChartErrorConsumer(ChartPresenter.ChartView view) {
        this.view = view;
    }
}
