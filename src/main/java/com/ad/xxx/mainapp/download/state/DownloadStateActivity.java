package com.ad.xxx.mainapp.download.state;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.edit.EditAdapter;

import app.base.BasePresenter;
import app.download.list.DownloadListFragment;
import app.download.task.DownloadController;
import app.download.ui.DownloadItemLoader;
import app.download.ui.DownloadListConsumer;
import app.download.ui.DownloadStateBaseView;
import app.download.ui.DownloadStateItemClickListener;
import app.download.ui.DownloadStateRefresher;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import java.util.List;

public class DownloadStateActivity extends DownloadListFragment {
	public static final int defaultIndex = 0;
	public DownloadStateAdapter stateAdapter;
	public DownloadController footerItem;
	public DownloadStateBaseView headerItem;
	
	@Override
	public void initPresenters(List<BasePresenter> list) {
		// Presenters are created here because initData and initViews use headerItem and footerItem
		// afterwards; list order is the order they are added.
		headerItem = new DownloadStateBaseView();
		footerItem = new DownloadController();
		list.add(headerItem);
		list.add(footerItem);
	}
	

	@Override
	public void initData() {
		// Loads items in the background and delivers them on the main thread; load errors are
		// only printed.
		Disposable disposable = Observable.fromCallable(new DownloadItemLoader(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DownloadListConsumer(this), Throwable::printStackTrace,
						Functions.EMPTY_ACTION, Functions.emptyConsumer());
		// The subscription is held by headerItem's container so it is released together with that
		// presenter.
		headerItem.disposables.add(disposable);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.download_layout_state;
	}

	/** Deletes the selected tasks, with their records and files. */
	public void deleteSelected() {
		footerItem.deleteItems(this, new ArrayList<>(stateAdapter.editState.selectedItems));
	}

	@Override
	public EditAdapter createAdapter() {
		stateAdapter= new DownloadStateAdapter();
		return stateAdapter;
	}

	@Override
	public void initViews() {
		// The super call must run first: titleView and deletePanel are used below, and stateAdapter is
		// set by createAdapter.
		super.initViews();
		titleView.getCenterTitle().setText("正在缓存");
		stateAdapter.setOnItemClickListener(new DownloadStateItemClickListener(this));
		// The delete button of the panel deletes the selected tasks through DownloadStateRefresher.
		stateAdapter.editState.bindPanel(deletePanel, new DownloadStateRefresher(this));
	}

	/** The row of the task, or -1 when the list does not show it. */
	public int rowOf(DownloadEntity entity) {
		for (int i = 0; i < stateAdapter.getData().size(); i++) {
			Object extra = ((app.download.edit.SelectableItem) stateAdapter.getData().get(i)).extra;
			if (extra instanceof DownloadEntity && ((DownloadEntity) extra).getId() == entity.getId()) {
				return i;
			}
		}
		return -1;
	}

	/** A task changed: its row shows its new progress and state. */
	public void updateRow(DownloadTask task) {
		DownloadEntity entity = task.getEntity();
		int row = rowOf(entity);
		if (row >= 0) {
			((app.download.edit.SelectableItem) stateAdapter.getData().get(row)).extra = entity;
			stateAdapter.notifyItemChanged(row, entity);
		}
	}

	@Override public void onTaskStart(DownloadTask task) { updateRow(task); }
	@Override public void onTaskRunning(DownloadTask task) { updateRow(task); }
	@Override public void onTaskResume(DownloadTask task) { updateRow(task); }
	@Override public void onTaskStop(DownloadTask task) { updateRow(task); }
	@Override public void onTaskFail(DownloadTask task, Exception e) { updateRow(task); }
	@Override public void onWait(DownloadTask task) { updateRow(task); }

	/** A finished task leaves this list. */
	@Override
	public void onTaskComplete(DownloadTask task) {
		updateRow(task);
		initData();
	}
}
