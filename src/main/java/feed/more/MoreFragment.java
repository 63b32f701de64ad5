/*
 * Shows one section's videos as a 3-column grid with pull-to-refresh and load-more. The section's
 * title and id come from the fragment arguments. initData uses refreshLayout, which initViews
 * sets. MorePresenter loads page pageIndex and answers through the FeedCallback methods. onRefresh
 * resets pageIndex to 1 and loadMore raises it.
 */
package feed.more;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import feed.list.FeedCallback;
import app.ucenter.common.GridSpacingItemDecoration;
import app.base.BaseFragment;
import app.base.BasePresenter;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.feed.GridItemAdapter;
import com.ad.xxx.mainapp.widget.TitleView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MoreFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FeedCallback {
    public static final int PAGE_TYPE = 0;
    public GridItemAdapter gridAdapter;
    public int id;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public BasePresenter createPresenter() {
        return new MorePresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.more_fragmet;
    }

    @Override
    public void initData() {
        // getArguments() must not be null. A missing "id" argument gives 0.
        this.id = getArguments().getInt("id", 0);
        MorePresenter morePresenter = (MorePresenter) this.presenter;
        // Each start begins at page 1, so the first result replaces the grid.
        morePresenter.pageIndex = 1;
        Objects.requireNonNull(morePresenter);
        this.refreshLayout.setRefreshing(true);
        morePresenter.loadSection(this.id, this);
    }

    @Override
    public void initViews() {
        this.refreshLayout = (SwipeRefreshLayout) findView(R.id.more_refresh);
        this.recyclerView = (RecyclerView) findView(R.id.more_list);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The 8dp spacing is converted to pixels for the decoration.
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ConvertUtils.dp2px(8.0f), true));
        // Starts empty; the first page replaces the data, later pages are appended.
        this.gridAdapter = new GridItemAdapter(new ArrayList());
        this.recyclerView.setAdapter(this.gridAdapter);
        // The adapter calls loadMore when the list reaches its end.
        this.gridAdapter.setOnLoadMoreListener(this::loadMore, this.recyclerView);
        this.refreshLayout.setOnRefreshListener(this);
        TitleView titleView = (TitleView) findView(R.id.more_title);
        titleView.getCenterTitle().setText(getArguments().getString("title"));
        // 0 is View.VISIBLE.
        titleView.getBottomLine().setVisibility(0);
        titleView.getRightIcon().setOnClickListener(ShareClickListener.INSTANCE);
    }

    @Override
    public void onError(String error) {
        this.refreshLayout.setRefreshing(false);
        this.gridAdapter.loadMoreComplete();
        ToastUtils.showShort(error);
    }

    @Override
    public void onPageLoaded(List items, int currentPage, int pageSize) {
        this.refreshLayout.setRefreshing(false);
        // The first page replaces the list; a later page is appended to it.
        if (currentPage == 1) {
            this.gridAdapter.setNewData(items);
        } else {
            this.gridAdapter.addData(items);
        }
        this.gridAdapter.loadMoreComplete();
        // The last page ends load-more.
        if (currentPage >= pageSize) {
            this.gridAdapter.loadMoreEnd();
        }
    }

    /** The next page of the section. */
    public void loadMore() {
        MorePresenter morePresenter = (MorePresenter) this.presenter;
        // Advances the page before loading, for example from 1 to 2.
        morePresenter.pageIndex++;
        morePresenter.loadSection(this.id, this);
    }

    @Override
    public void onRefresh() {
        MorePresenter morePresenter = (MorePresenter) this.presenter;
        // Resetting to page 1 makes onPageLoaded replace the grid with fresh data.
        morePresenter.pageIndex = 1;
        Objects.requireNonNull(morePresenter);
        morePresenter.loadSection(this.id, this);
    }
}
