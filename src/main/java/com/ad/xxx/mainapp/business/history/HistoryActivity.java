/*
 * Shows the watch history in a vertical list with an edit mode for deleting entries. initData asks
 * the VodHistoryPresenter to load history, which comes back through onPageLoaded to fill the
 * HistoryAdapter. The adapter's edit state drives the DeletePanel, and deletions come back through
 * onDelete to run as an Rx chain off the main thread. An RxBus subscription on
 * event_update_history reloads the list and resets edit mode; registration in initViews is paired
 * with unregistration in onDestroy.
 */
package com.ad.xxx.mainapp.business.history;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseActivity;
import app.base.BasePresenter;
import com.ad.xxx.mainapp.R;
import feed.list.FeedCallback;
import com.ad.xxx.mainapp.edit.DeletePanel;
import app.download.edit.EditModeManager;
import com.ad.xxx.mainapp.widget.TitleView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jaeger.library.StatusBarUtil;

import app.vod.history.HistoryDeleteSuccessConsumer;
import app.vod.history.HistoryIdsMapper;
import app.vod.history.HistoryListGuard;
import app.vod.history.VodHistoryPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity implements FeedCallback,
        EditModeManager.DeleteCallback {

    public static final int DEFAULT_ID = 0;

    public TitleView titleView;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public HistoryAdapter adapter;
    public DeletePanel deletePanel;

    @Override
    public void onPageLoaded(List data, int pageIndex, int pageSize) {
        if(adapter != null){
            if(!data.isEmpty()){
                // The title bar's right text becomes the edit button only when there is something
                // to edit; an empty list still replaces the adapter data below.
                adapter.editState.setupEditButton(titleView.getRightText());
            }
            adapter.setNewData(data);
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.history_activity;
    }

    @Override
    public void initViews() {
        RxBus.get().register(this);

        titleView = findViewById(R.id.his_title);
        titleView.getCenterTitle().setText("观看历史");
        titleView.getBottomLine().setVisibility(View.VISIBLE);

        refreshLayout = findViewById(R.id.his_refresh);
        // Pull-to-refresh stays disabled; reloading happens through initData instead.
        refreshLayout.setEnabled(false);

        recyclerView = findViewById(R.id.his_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
        ));
        adapter = new HistoryAdapter();
        recyclerView.setAdapter(adapter);

        deletePanel = findViewById(R.id.his_delete);
        adapter.editState.bindPanel(deletePanel,this);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Subscribe(tags = @Tag("event_update_history"))
    public void onHistoryUpdate(Object object){
        // Reloads first, then resets the adapter's edit state, passing true.
        initData();
        if(adapter != null)
            adapter.editState.resetEditState(true);
    }

    @Override
    public void initListeners() {
        // The status bar takes the white of the title bar.
        StatusBarUtil.setColor(this, Color.WHITE);
    }

    @Override
    public void initData() {
        ( (VodHistoryPresenter)presenter).loadHistory(DEFAULT_ID, this);
    }

    @Override
    public BasePresenter createPresenter() {
        return new VodHistoryPresenter();
    }

    @Override
    public void onDelete(List data) {
       VodHistoryPresenter historyPresenter = (VodHistoryPresenter)presenter;
       // Copies the selection so the background chain works on its own list rather than on the one
       // the caller passed.
       ArrayList list = new ArrayList<>(data);
       // Selected items are mapped to history ids and passed through HistoryListGuard on the io
       // scheduler, and the result reaches HistoryDeleteSuccessConsumer on the main thread.
       Disposable disposable = Observable.just(list).map(HistoryIdsMapper.INSTANCE).map(HistoryListGuard.INSTANCE)
               .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
               .subscribe(HistoryDeleteSuccessConsumer.INSTANCE, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
       // Keeps the subscription in the presenter's disposables so it is disposed together with the
       // presenter's other work.
       historyPresenter.disposables.add(disposable);
    }
}
