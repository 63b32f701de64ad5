/*
 * Converts the list loaded by CountTimestampQuery into a ChartDataHolder as the map step of
 * ChartPresenter.loadData. Each extractor singleton picks one DailyRecord field, mapToEntries
 * pairs that value with the record's timestamp, and createDataSet styles the resulting line.
 * Within a group, the first set gets the primary colour and the second set gets the secondary
 * colour.
 */
package app.chart;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ChartDataMapper implements io.reactivex.functions.Function {
    public final ChartPresenter presenter;

    @Override
    public final Object apply(Object o) {
        ChartPresenter presenter = this.presenter;
        List records = (List) o;
        Objects.requireNonNull(presenter);
        ArrayList<ILineDataSet> humanLines = new ArrayList<>();
        // Left and right are drawn as two lines on one chart, with left in the primary colour.
        humanLines.add(presenter.createDataSet(presenter.mapToEntries(records, LeftBreastGetter.INSTANCE), true, "左边"));
        humanLines.add(presenter.createDataSet(presenter.mapToEntries(records, RightBreastGetter.INSTANCE), false, "右边"));
        ArrayList<ILineDataSet> feederLines = new ArrayList<>();
        feederLines.add(presenter.createDataSet(presenter.mapToEntries(records, BreastMilkGetter.INSTANCE), true, "母乳"));
        feederLines.add(presenter.createDataSet(presenter.mapToEntries(records, FormulaGetter.INSTANCE), false, "奶粉"));
        ArrayList<ILineDataSet> otherLines = new ArrayList<>();
        // The solid-food and diaper groups each hold one line, so both use the primary colour.
        otherLines.add(presenter.createDataSet(presenter.mapToEntries(records, SolidFoodGetter.INSTANCE), true, "总计"));
        ArrayList<ILineDataSet> changeLines = new ArrayList<>();
        changeLines.add(presenter.createDataSet(presenter.mapToEntries(records, DiaperCountGetter.INSTANCE), true, "总计"));
        ChartDataHolder holder = new ChartDataHolder(humanLines, feederLines, otherLines, changeLines);
        // The source list is kept so the fragment can cap its X-axis label count by the number of
        // records.
        holder.records = records;
        return holder;
    }

    public ChartDataMapper(ChartPresenter presenter) {
        this.presenter = presenter;
    }
}
