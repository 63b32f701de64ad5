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

import java.util.List;

public class DownloadStateActivity extends DownloadListFragment {
	public static final int defaultIndex = 0;
	public DownloadStateAdapter adapter2;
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
		// Loads items on the scheduler in e.a.o.a_2.b and delivers them on the one from
		// e.a.h.a.a_2.a(); load errors are only printed.
		e.a.i.b_2 disposable = new e.a.l.e.a.g_2<>(new DownloadItemLoader(this))
				.k(e.a.o.a_2.b)
				.g(e.a.h.a.a_2.a())
				.i(new DownloadListConsumer(this), Throwable::printStackTrace,
						e.a.l.b.a_2.c, e.a.l.b.a_2.d_4);
		// The subscription is held by headerItem's container so it is released together with that
		// presenter.
		headerItem.disposables.c(disposable);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.download_layout_state;
	}

	@Override
	public void deleteSelected() {
		throw null;
	}

	@Override
	public EditAdapter createAdapter() {
		adapter2= new DownloadStateAdapter();
		return adapter2;
	}

	@Override
	public void initViews() {
		// The super call must run first: titleView and deletePanel are used below, and adapter2 is
		// set by createAdapter.
		super.initViews();
		titleView.getCenterTitle().setText("正在缓存");
		adapter2.setOnItemClickListener(new DownloadStateItemClickListener(this));
		// Refreshes this screen through DownloadStateRefresher whenever DownloadStateObserver
		// reports a change, tied to deletePanel.
		DownloadStateObserver.INSTANCE.observe(deletePanel, new DownloadStateRefresher(this));
	}
}
