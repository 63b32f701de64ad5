/*
 * Lists all download records grouped by video, under a header that counts unfinished tasks.
 * initPresenters creates a DownloadRepository and a DownloadStateBaseView and registers both.
 * initData loads every record through the repository. initViews registers with RxBus, sets the
 * title, click and delete handlers, adds an OldVersionTipView header and starts the count. Each
 * event_update_download bus event reloads the records and recounts. Tapping a group opens
 * Download2Activity with its groupId and title.
 */
package com.ad.xxx.mainapp.download.activity;

import android.content.Intent;

import app.base.BasePresenter;
import app.download.list.CountConsumer;
import app.download.list.DeleteListener;
import app.download.list.DownloadListFragment;
import app.download.list.ItemPlayClickListener;
import d.app.main.module.download.model.DownloadRecord;
import app.download.scan.OldVersionTipView;
import app.download.task.DownloadRepository;
import app.download.ui.DownloadIntegerConsumer;
import app.download.ui.DownloadOpenView;
import app.download.ui.DownloadStateBaseView;
import app.download.ui.ServiceStopCallable;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DownloadActivity extends DownloadListFragment implements app.ucenter.common.Callback<Integer> {

    @Override
    public void accept(Integer o) {
        // A count of 3 writes "3个视频" into the header; zero or less removes every header view, the
        // tip view included.
        if (o > 0) {
            headerHolder.positionView.setText(o + "个视频");
        } else {
            adapter.removeAllHeaderView();
        }
    }

    @Override
    public void initPresenters(List<BasePresenter> presenters) {
        repository = createModel();

        chapterAdapter = new DownloadStateBaseView();

        presenters.add(chapterAdapter);
        presenters.add(repository);
        super.initPresenters(presenters);
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }


    @Override
    public void initData() {
        // repository comes from the overridable createModel, so the load is skipped while it is
        // null.
        if (repository!=null){
            repository.loadAllRecordsAsync(this, this);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registered here so onDownloadUpdate receives bus events; onDestroy unregisters before
        // the base teardown.
        RxBus.get().register(this);

        titleView.getCenterTitle().setText("我的下载");
        adapter.setOnItemChildClickListener(new ItemPlayClickListener(this));
        adapter.editState.bindPanel(deletePanel, new DeleteListener(this));

        initHeaderAndData();
    }


    @Subscribe(tags = {@Tag("event_update_download")})
    public void onDownloadUpdate(Object e) {
        initData();
        countTasks();
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    public DownloadRepository createModel() {
        return new DownloadRepository();
    }

    public void initHeaderAndData() {
        OldVersionTipView tipView = new OldVersionTipView(this);
        adapter.addHeaderView(tipView);
        countTasks();
    }

    /** Shows the number of unfinished tasks in the "正在缓存" header; none removes it. */
    public void countTasks() {
        // chapterAdapter holds the disposables, so counting is skipped until initPresenters has
        // created it.
        if (chapterAdapter != null) {
            CountConsumer consumer = new CountConsumer(this);
            //后台统计数量，主线程回调
            Disposable disposable = Observable.fromCallable(new ServiceStopCallable(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DownloadIntegerConsumer(consumer), Throwable::printStackTrace);
            // The Disposable is kept in chapterAdapter.disposables rather than dropped.
            chapterAdapter.disposables.add(disposable);
        }
    }

    public void openDownloadDetail(DownloadRecord url) {
        long id = url.groupId;
        String title = url.title;
        // "title" and "id" are the keys Download2Activity.initViews reads.
        Intent intent = new Intent(this, Download2Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    public DownloadOpenView headerHolder;

    public static final int DEFAULT_TYPE = 0;
    public DownloadRepository repository;
    public DownloadStateBaseView chapterAdapter;

}
