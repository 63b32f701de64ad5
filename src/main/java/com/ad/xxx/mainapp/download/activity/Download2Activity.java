/*
 * Lists the downloaded episodes of one download group, whose id and title arrive as the intent
 * extras "id" and "title" put there by DownloadActivity.openDownloadDetail. initPresenters creates
 * and registers the DownloadController. initViews reads the extras and binds the delete panel and
 * the open-play click handler. initData asks the controller to load items for downloadId.
 */
package com.ad.xxx.mainapp.download.activity;

import android.content.Intent;
import android.view.View;

import app.base.BasePresenter;
import app.download.list.DownloadListFragment;
import app.download.list.ListUpdateListener;
import app.download.list.OpenPlayClickListener;
import app.download.task.DownloadController;

import java.util.List;

//下载列表
public class Download2Activity extends DownloadListFragment {
    @Override
    public void initPresenters(List<BasePresenter> presenters) {
        presenters.add(controller = createModel());
        super.initPresenters(presenters);
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initData() {
        // Depends on controller from initPresenters and on downloadId from initViews, so both must
        // have run first.
        controller.loadDownloadItems(this, downloadId, this);
    }

    @Override
    public void initViews() {
        super.initViews();
        Intent intent = getIntent();
        // A missing extra gives 0, so the controller is then asked for group 0.
        downloadId = intent.getLongExtra("id", 0L);
        String title = intent.getStringExtra("title");

        titleView.getCenterTitle().setText(title);
        titleView.getBottomLine().setVisibility(View.VISIBLE);


        adapter.editState.bindPanel(deletePanel, new ListUpdateListener(this));
        adapter.setOnItemChildClickListener(new OpenPlayClickListener(this));
    }

    public DownloadController createModel() {
        return new DownloadController();
    }

    public DownloadController controller;

    public static final int DEFAULT_TYPE = 0;
    public long downloadId;


}
