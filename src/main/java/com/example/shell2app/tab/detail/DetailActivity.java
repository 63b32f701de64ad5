/*
 * Shows the records for one day as a sectioned list. start passes year, month and day as intent
 * extras; initData reads them back, titles the screen, and runs a RecordQuery on an IO thread.
 * DetailSectionMapper turns its result into sections, which arrive on the main thread at
 * DetailListConsumer, or at DetailErrorConsumer on failure. The subscription is kept in the
 * disposables of the SectionCollector that createPresenter returns.
 */
package com.example.shell2app.tab.detail;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shell2app.widget.TitleView;
import com.sample.xbvideo.R;

import app.main.tab.StatusBarActivity;
import babycare.app.data.model.DetailRecord;
import app.detail.DetailErrorConsumer;
import app.detail.DetailListConsumer;
import app.detail.DetailSectionMapper;
import app.detail.RecordQuery;
import app.detail.SectionCollector;
import app.feed.ui.FeedLoader;
import app.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class DetailActivity extends StatusBarActivity implements FeedLoader.Source<DetailSection<DetailRecord>> {
    public RecyclerView recyclerView;
    public DetailAdapter adapter;
    public TitleView titleView;

    public static void start(Context context, int year, int month, int day) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("day", day);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Missing extras default to 0, so a launch that skips start shows the title 0-0-0.
        int year = intent.getIntExtra("year", 0);
        int month = intent.getIntExtra("month", 0);
        int day = intent.getIntExtra("day", 0);
        TextView centerTitle = titleView.getCenterTitle();
        // Values are joined without zero padding, so month 3 and day 7 end the title with -3-7.
        centerTitle.setText(year + "-" + month + "-" + day);
        // The cast holds because createPresenter always returns a SectionCollector.
        SectionCollector collector = (SectionCollector) presenter;
        RecordQuery query = new RecordQuery(year, month, day);
        // fromCallable runs the query once when subscribed; subscribeOn moves the query and
        // mapping onto an IO thread, and observeOn delivers results on the main thread.
        Disposable disposable = Observable.fromCallable(query).map(new DetailSectionMapper(collector, year, month, day)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailListConsumer(this), new DetailErrorConsumer(this));
        collector.disposables.add(disposable);
    }

    @Override
    public BasePresenter createPresenter() {
        return new SectionCollector();
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.dt_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new DetailAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        titleView = findViewById(R.id.dt_title);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_detail;
    }
}
