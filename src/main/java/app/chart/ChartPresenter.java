/*
 * Coordinates chart loading. loadData wires a query, a mapper and two consumers into an RxJava
 * pipeline: the query and the mapping run on the io scheduler, and results reach the view on the
 * Android main thread. The subscription goes into the inherited disposables container.
 * mapToEntries and createDataSet are the helpers the mapper calls to turn records into styled line
 * sets.
 */
package app.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.sample.xbvideo.R;

import app.base.BaseApplication;
import app.base.BasePresenter;

import babycare.app.data.model.DailyRecord;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChartPresenter extends BasePresenter {
	public ChartPresenter() {
	}

	// 加载折线图数据
	public void loadData(ChartView view) {
		CountTimestampQuery source = new CountTimestampQuery(this);
		ChartDataMapper function = new ChartDataMapper(this);
		ChartDataConsumer consumer = new ChartDataConsumer(view);
		ChartErrorConsumer ee = new ChartErrorConsumer(view);
		Disposable d = Observable.fromCallable(source)
				.map(function)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(consumer,ee);
		// Each call adds its own subscription to the shared container.
		this.disposables.add(d);
	}

	/**
	 * Yields one entry per record in list order, with X from the timestamp and Y from the
	 * extractor; an empty list gives no entries. Because the query sorts by ascending timestamp,
	 * the entries arrive in X order.
	 */
	public final List<Entry> mapToEntries(List<DailyRecord> records, ChartPresenter.ValueExtractor extractor) {
		ArrayList entries = new ArrayList();

		for (int i = 0; i < records.size(); ++i) {
			DailyRecord record = records.get(i);
			float value = extractor.getValue(record);
			entries.add(new Entry(record.timeStamp, value));
		}

		return entries;
	}

	/**
	 * isPrimary chooses between the two colour resources for both the line and its circles; line
	 * width and circle radius are the same for every set.
	 */
	public final LineDataSet createDataSet(List<Entry> entries, boolean isPrimary, String title) {
		LineDataSet dataSet = new LineDataSet(entries, title);
		dataSet.setLineWidth(2.5f);
		dataSet.setCircleRadius(4f);
		if (isPrimary) {
			dataSet.setColor(BaseApplication.getColorCompat(R.color._F90068));
			dataSet.setCircleColor(BaseApplication.getColorCompat(R.color._F90068));
		} else {
			dataSet.setColor(BaseApplication.getColorCompat(R.color._FEB357));
			dataSet.setCircleColor(BaseApplication.getColorCompat(R.color._FEB357));
		}
		return dataSet;
	}

	// 折线图视图接口
	public interface ChartView {
	}

    public interface ValueExtractor {
        float getValue(DailyRecord record);
    }
}
