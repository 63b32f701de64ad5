/*
 * Shows the user's collected videos as a paged list backed by CollectionPresenter. initData also
 * runs on pull-to-refresh; it resets the presenter to page 1 and asks it to load, with this
 * activity as the FeedCallback. onPageLoaded wraps each entry in a SelectableItem, replaces or
 * appends the rows, and ends load-more on the last page. onError only stops the spinners and shows
 * the message. Row taps, load-more and deletion go to listener classes that are given this
 * activity, and the adapter's editState links edit mode to the title's right text and the delete
 * panel.
 */
package com.ad.xxx.mainapp.ucenter.collection;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.edit.DeletePanel;
import com.ad.xxx.mainapp.edit.EditAdapter;
import com.ad.xxx.mainapp.widget.TitleView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.data.rank.RankEntry;
import app.download.edit.SelectableItem;
import app.ucenter.collection.CollectionDataListener;
import app.ucenter.collection.CollectionItemClickListener;
import app.ucenter.collection.CollectionLoadMoreListener;
import app.ucenter.collection.CollectionPresenter;
import app.util.AppHelper;
import feed.list.FeedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the signed-in user's collected videos, paged; a tap plays the video, edit mode deletes
 * the selected ones.
 */
public class CollectionActivity extends BaseActivity implements FeedCallback, SwipeRefreshLayout.OnRefreshListener {
    public TitleView titleView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CollectionAdapter adapter;
    public DeletePanel deletePanel;

    @Override
    public BasePresenter createPresenter() {
        // initData casts the presenter back to CollectionPresenter, so this must keep returning
        // that type.
        return new CollectionPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.uc_collection_activity;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.col_title);
        titleView.getCenterTitle().setText("我的收藏");
        titleView.getBottomLine().setVisibility(View.VISIBLE);
        titleView.getLeftIcon().setOnClickListener(v -> finish());

        refreshLayout = findViewById(R.id.col_refresh);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = findViewById(R.id.col_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CollectionAdapter();
        recyclerView.setAdapter(adapter);
        // Only child views registered through addOnClickListener in convert reach this listener.
        adapter.setOnItemChildClickListener(new CollectionItemClickListener(this));
        //加载更多
        adapter.setOnLoadMoreListener(new CollectionLoadMoreListener(this), recyclerView);

        deletePanel = findViewById(R.id.col_delete);
        // The adapter's edit mode drives the delete panel and hands the selection to the listener.
        adapter.editState.bindPanel(deletePanel, new CollectionDataListener(this));
    }

    @Override
    public void initData() {
        // The spinner shown here is turned off in both onPageLoaded and onError, so every load
        // ends it.
        refreshLayout.setRefreshing(true);
        CollectionPresenter collectionPresenter = (CollectionPresenter) presenter;
        // Page numbering starts at 1; a load from here always restarts from the first page.
        collectionPresenter.pageIndex = 1;
        collectionPresenter.loadCollection(this);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh goes through initData, so it also restarts from page 1.
        initData();
    }

    @Override
    public void onPageLoaded(List items, int currentPage, int pageCount) {
        refreshLayout.setRefreshing(false);
        List<SelectableItem<RankEntry>> rows = new ArrayList<>();
        // The list is untyped. Every item must be a RankEntry, since each one is cast before being
        // wrapped.
        for (Object item : items) {
            rows.add(new SelectableItem<>((RankEntry) item));
        }
        // The first page replaces the list, leaving edit mode; a later page is appended to it.
        if (currentPage == 1) {
            adapter.setNewData(rows);
            adapter.editState.resetEditState(true);
            if (rows.isEmpty()) {
                // An empty first page hides the edit button, because there is nothing to select or
                // delete.
                titleView.getRightText().setVisibility(View.GONE);
            } else {
                adapter.editState.setupEditButton(titleView.getRightText());
            }
        } else {
            adapter.addData(rows);
        }
        // The loading state is cleared on every page before deciding whether paging has ended.
        adapter.loadMoreComplete();
        // The last page ends load-more.
        if (currentPage >= pageCount) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onError(String msg) {
        refreshLayout.setRefreshing(false);
        // Clearing the load-more state on failure lets the footer leave its loading state instead
        // of staying stuck.
        adapter.loadMoreComplete();
        ToastUtils.showShort(msg);
    }

    /** The collection's rows: cover, name, and the edit-mode check box. */
    public static class CollectionAdapter extends EditAdapter<SelectableItem<RankEntry>, BaseViewHolder> {
        public CollectionAdapter() {
            // Rows use the history item layout. The view ids in convert must exist in that layout.
            super(R.layout.history_layout_item);
        }

        @Override
        public void convert(BaseViewHolder helper, SelectableItem<RankEntry> item) {
            RankEntry entry = item.data;
            ImageView cover = helper.getView(R.id.his_item_img);
            AppHelper.loadImage(helper.itemView.getContext(), entry.pic, cover, 9);
            helper.setText(R.id.his_item_title, entry.name);
            // The row's background is the child view whose tap plays the video.
            helper.addOnClickListener(R.id.his_item_bg_view);
            // The check box is bound from the SelectableItem through EditAdapter.bindCheckBox.
            bindCheckBox(helper, item);
        }
    }
}
