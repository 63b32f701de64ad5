/*
 * Base download-list screen on BaseActivity. initViews sets up the title bar, a vertical
 * RecyclerView with the adapter from createAdapter, the delete panel and an optional free-space
 * label. Aria registration is paired between onCreate and onDestroy. The free-space text is
 * computed on an io thread and delivered through SpaceObserver, which adds its subscription to the
 * presenter's disposables.
 */
package app.download.list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.download.activity.DownloadAdapter;
import com.ad.xxx.mainapp.edit.DeletePanel;
import com.ad.xxx.mainapp.edit.EditAdapter;
import com.ad.xxx.mainapp.widget.TitleView;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.download.DownloadListPresenter;
import app.util.AppHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Screen listing downloads with edit and delete support. The presenter delivers its results
 * through onLoaded. It hears Aria's task states while it lives; the screens that show them
 * override the callbacks.
 */
public class DownloadListFragment extends BaseActivity<BasePresenter> implements DownloadListPresenter.Callback, DownloadTaskListener {
	public TitleView titleView;
	public RecyclerView listView;
	public EditAdapter adapter;
	/**
	 * 删除面板
	 *
	 */
	public DeletePanel deletePanel;
	@Override
	public void initListeners() {
		// Runs before initViews: the title bar's back arrow closes the screen.
		TitleView title = findViewById(R.id.dl_title);
		title.getLeftIcon().setOnClickListener(v -> finish());
	}


	@Override
	public BasePresenter createPresenter() {
		return new DownloadListPresenter();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.download_layout;
	}

	/**
	 * Hook for subclasses to supply another adapter; the default list uses DownloadAdapter.
	 */
	public EditAdapter createAdapter() {return new DownloadAdapter();}
	@Override
	public void initViews() {
		titleView = findViewById(R.id.dl_title);
		titleView.getBottomLine().setVisibility(View.VISIBLE);

		listView = findViewById(R.id.dl_list);
		listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		/* 适配器 */
		adapter = createAdapter();
		listView.setAdapter(adapter);
		deletePanel = findViewById(R.id.his_delete);

		// 获取 剩余空间
		TextView spaceText = findViewById(R.id.dl_sd_space);
		// The label may be missing from the layout; without it no free-space query is made.
		if (spaceText != null) {
			AppHelper.freeSpaceText()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new SpaceObserver(this, spaceText));
		}
	}
	@Override
	public void initData() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lets Aria deliver task callbacks to this screen, and it must be undone in
		// onDestroy.
		Aria.download(this).register();
	}

	@Override
	public void onDestroy() {
		// Unregistering happens before super.onDestroy, so no callback reaches a screen that is
		// being torn down.
		Aria.download(this).unRegister();
		super.onDestroy();
	}

	@Override
	public void onLoaded(List items) {
		// Results that arrive before initViews has created the adapter are dropped.
		if (adapter != null) {
			adapter.setNewData(items);
			if (!items.isEmpty()) {
				// The title's edit button is set up only when there is something to edit; an empty
				// list leaves it untouched.
				adapter.editState.setupEditButton(titleView.getRightText());
			}
		}
	}

	/**
	 * Aria task callbacks do nothing here.
	 */
	@Override public void onWait(DownloadTask task) { }
	@Override public void onPre(DownloadTask task) { }
	@Override public void onTaskPre(DownloadTask task) { }
	@Override public void onTaskResume(DownloadTask task) { }
	@Override public void onTaskStart(DownloadTask task) { }
	@Override public void onTaskStop(DownloadTask task) { }
	@Override public void onTaskCancel(DownloadTask task) { }
	@Override public void onTaskFail(DownloadTask task, Exception e) { }
	@Override public void onTaskComplete(DownloadTask task) { }
	@Override public void onTaskRunning(DownloadTask task) { }
	@Override public void onNoSupportBreakPoint(DownloadTask task) { }
}
