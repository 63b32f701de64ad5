/*
 * Carries the four groups of line data sets built on the io scheduler, plus the source records, so
 * one object can cross to the main thread.
 */
package app.chart;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import babycare.app.data.model.DailyRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表数据持有者，用于在线程间传递数据
 */
public class ChartDataHolder {
	// 人体数据
	public ArrayList<ILineDataSet> humanLines;
	// 奶类数据
	public ArrayList<ILineDataSet> feederLines;
	// 辅食数据
	public ArrayList<ILineDataSet> otherLines;
	// 尿布数据
	public ArrayList<ILineDataSet> changeLines;
	// 源数据
	public List<DailyRecord> records;

	/**
	 * records is not a constructor argument, so the caller must set it afterwards, as
	 * ChartDataMapper does; setupChart reads its size.
	 */
	public ChartDataHolder(
			ArrayList<ILineDataSet> humanLines,
			ArrayList<ILineDataSet> feederLines,
			ArrayList<ILineDataSet> otherLines,
			ArrayList<ILineDataSet> changeLines) {

		this.humanLines = humanLines;
		this.feederLines = feederLines;
		this.otherLines = otherLines;
		this.changeLines = changeLines;
	}
}
