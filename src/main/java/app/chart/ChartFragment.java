/*
 * Shows four line charts built from daily records and asks ChartPresenter to reload them on the
 * first lazy load and whenever the page becomes visible again. The presenter's pipeline calls back
 * into setChartData, which applies one shared styling routine to each chart with its own group of
 * data sets. initViews must run before data arrives, because it binds the chart views and creates
 * the date formatter.
 */
package app.chart;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.sample.xbvideo.R;

import app.base.BaseFragment;
import app.base.BasePresenter;

import babycare.app.data.model.DailyRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图（喂养详情）
 */
public class ChartFragment extends BaseFragment implements ChartPresenter.ChartView {

	// 人体折线图
	public LineChart humanChart;
	// 奶类折线图
	public LineChart feederChart;
	// 辅食折线图
	public LineChart otherChart;
	// 尿布折线图
	public LineChart changeChart;
	// 时间轴配置
	public DateAxisFormatter dateFormatter;

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_chart;
	}

	@Override
	public void initViews() {
		humanChart = (LineChart) findView(R.id.fc_human_chart);
		feederChart = (LineChart) findView(R.id.fc_feeder_chart);
		otherChart = (LineChart) findView(R.id.fc_other_chart);
		changeChart = (LineChart) findView(R.id.fc_change_chart);
		dateFormatter = new DateAxisFormatter();
	}

	@Override
	public void initData() {
	}

	@Override
	public BasePresenter createPresenter() {
		return new ChartPresenter();
	}

	/**
	 * Both lazyLoad and onVisibleAgain start a fresh query, so returning to the page picks up
	 * newly saved records.
	 */
	@Override
	public void lazyLoad() {
		((ChartPresenter) presenter).loadData(this);
	}

	@Override
	public void onVisibleAgain() {
		((ChartPresenter) presenter).loadData(this);
	}

	// 配置折线图样式
	public final void setupChart(LineChart chart, ArrayList dataSets, List<DailyRecord> records) {
		chart.getDescription().setEnabled(false);
		chart.setDrawGridBackground(false);
		XAxis xAxis = chart.getXAxis();
		// When no formatter has been created, the X axis keeps the library's default numeric
		// labels.
		if (dateFormatter != null) {
			xAxis.setValueFormatter(dateFormatter);
		}
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);
		xAxis.setLabelRotationAngle(-45f);
		int size = records.size();
		// At most 10 labels are shown, placed evenly because the count is forced. For example, 25
		// records give 10 labels and 4 records give 4.
		xAxis.setLabelCount(size > 10 ? 10 : size, true);

		AxisBase leftAxis = chart.getAxisLeft();
		// The Y axis starts at zero with about five labels, which are not forced to exact
		// positions.
		leftAxis.setLabelCount(5, false);
		leftAxis.setAxisMinimum(0f);

		LineData lineData = new LineData(dataSets);
		chart.setData(lineData);
		chart.invalidate();
	}

	// 设置折线图数据
	public void setChartData(ChartDataHolder data, List<DailyRecord> records) {
		// A null holder, as sent by the error path, leaves each chart with whatever it showed
		// before.
		if (data == null) return;

		setupChart(humanChart, data.humanLines, records);
		setupChart(feederChart, data.feederLines, records);
		setupChart(otherChart, data.otherLines, records);
		setupChart(changeChart, data.changeLines, records);
	}
}
