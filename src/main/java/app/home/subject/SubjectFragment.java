/*
 * Shows one category's videos in a three-column grid with a filter panel, pull-to-refresh and
 * paging, and a SubjectPresenter does the loading. initData finds the category record by the
 * fragment argument and gives it to both the presenter and the filter panel. Every load then goes
 * through loadSubjects, using a page number kept on the presenter: refresh and filter changes
 * reset it to 1, and the load-more listener raises it. onPageLoaded and onError end each load.
 */
package app.home.subject;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.feed.GridItemAdapter;
import com.ad.xxx.mainapp.widget.filter.FilterPanel;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.base.BasePresenter;
import app.log.AppLogger;
import app.base.BaseFragment;
import app.data.history.HistoryRecord;
import app.data.store.ItemStore;
import app.ucenter.common.GridSpacingItemDecoration;
import feed.list.FeedCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SubjectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FeedCallback, FilterPanel.FilterSelectListener {
    public GridItemAdapter adapter;
    public FilterPanel filterPanel;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    @Override
    public BasePresenter createPresenter() {
        return new SubjectPresenter();
    }

    @Override
    public void initData() {
        String str;
        HistoryRecord historyRecord;
        SubjectPresenter subjectPresenter = (SubjectPresenter) this.presenter;
        // The wanted record key comes from the fragment arguments under this exact key name.
        str = getArguments().getString("key_entiry");
        Objects.requireNonNull(subjectPresenter);
        List<HistoryRecord> items = ItemStore.getInstance().getItems();
        int i = 0;
        // Linear search for the first record whose key equals the argument; TextUtils.equals also
        // treats two nulls as equal. If no record matches, the loop leaves historyRecord null.
        while (true) {
            if (i >= items.size()) {
                historyRecord = null;
                break;
            }
            historyRecord = items.get(i);
            Objects.requireNonNull(historyRecord);
            if (TextUtils.equals(historyRecord.key, str)) {
                break;
            }
            i++;
        }
        // The record is stored before the null check, so a missing record leaves selectedSection
        // null and the requireNonNull below throws. loadSubjects reads selectedSection.key, so
        // this must run before any load.
        subjectPresenter.selectedSection = historyRecord;
        Objects.requireNonNull(historyRecord);
        this.filterPanel.setRecord(historyRecord);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_subject_fragment;
    }

    @Override
    public void initViews() {
        this.filterPanel = (FilterPanel) findView(R.id.tv_filter);
        this.refreshLayout = (SwipeRefreshLayout) findView(R.id.tv_refresh);
        this.recyclerView = (RecyclerView) findView(R.id.tv_list);
        this.filterPanel.setOnFilterSelectListener(this);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The 3 here must match the grid's column count set on the line above.
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ConvertUtils.dp2px(8.0f), true));
        this.adapter = new GridItemAdapter(new ArrayList());
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout.setOnRefreshListener(this);
        this.adapter.setEnableLoadMore(true);
        // Scrolling to the end calls SubjectLoadMoreListener, which asks for the next page with
        // the current filters.
        this.adapter.setOnLoadMoreListener(new SubjectLoadMoreListener(this), this.recyclerView);
    }

    @Override
    public void lazyLoad() {
        // The first visible load is a refresh with the presenter's stored filters, which start as
        // empty strings.
        onRefresh();
    }

    // Pull-to-refresh: reload starting from the first page.
    @Override
    public void onRefresh() {
        SubjectPresenter subjectPresenter = (SubjectPresenter) this.presenter;
        subjectPresenter.pageIndex = 1;
        this.refreshLayout.setRefreshing(true);
        subjectPresenter.loadSubjects(((SubjectPresenter) subjectPresenter).category, ((SubjectPresenter) subjectPresenter).region, this);
    }

    // A filter option was picked: reload from the first page with both filters.
    @Override
    public void onFilterSelected(String category, String region) {
        SubjectPresenter subjectPresenter = (SubjectPresenter) this.presenter;
        subjectPresenter.pageIndex = 1;
        this.refreshLayout.setRefreshing(true);
        subjectPresenter.loadSubjects(category, region, this);
    }

    @Override
    public void onError(String str) {
        this.refreshLayout.setRefreshing(false);
        // Clears both the refresh spinner and the load-more state, so either kind of load can be
        // started again.
        this.adapter.loadMoreComplete();
        ToastUtils.showShort(str);
    }

    @Override
    public void onPageLoaded(List list, int i, int i2) {
        AppLogger.debug("current:" + i + ",total:" + i2);
        this.refreshLayout.setRefreshing(false);
        GridItemAdapter gridItemAdapter = this.adapter;
        if (gridItemAdapter != null) {
            // The first page replaces the list, a later page is appended to it.
            if (i == 1) {
                gridItemAdapter.setNewData(list);
            } else {
                gridItemAdapter.addData(list);
            }
            gridItemAdapter.loadMoreComplete();
        }
        if (i == i2) {
            this.adapter.loadMoreEnd();
        }
    }
}
