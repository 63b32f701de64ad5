/*
 * Base for grid screens that show section items in a three-column list with pull-to-refresh and
 * paging. Subclasses supply the data type, loadMore and the onRefresh handler that the class
 * declares but does not implement. initViews finds the refresh layout and the list in
 * home_hot_fragment, then setupRecycler sets up the grid, an empty SubjectAdapter and the click
 * and load-more listeners.
 */
package app.home.hot;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.feed.subject.SubjectAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.base.BaseFragment;
import app.data.model.PagedItemModel;
import app.ucenter.common.SectionItemDecoration;

import java.util.ArrayList;

public abstract class HotFragment<P extends PagedItemModel> extends BaseFragment<P> implements SwipeRefreshLayout.OnRefreshListener {
    public BaseQuickAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * Called through the adapter's load-more listener, which setupRecycler registers.
     */
    public abstract void loadMore();

    @Override
    public int getLayoutResId() {
        return R.layout.home_hot_fragment;
    }

    @Override
    public void initViews() {
        SwipeRefreshLayout swipeRefreshLayout = findView(R.id.home_refresh);
        this.refreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(this);
        this.recyclerView = findView(R.id.home_list);
        // This call must stay after the findView calls, because setupRecycler uses recyclerView.
        setupRecycler();
    }

    public void setupRecycler() {
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.recyclerView.addItemDecoration(new SectionItemDecoration(10.0f, 10.0f, 15.0f, 15.0f));
        SubjectAdapter subjectAdapter = new SubjectAdapter(new ArrayList());
        this.adapter = subjectAdapter;
        subjectAdapter.setEnableLoadMore(true);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemChildClickListener(new HotItemClickListener(this));
        this.adapter.setOnLoadMoreListener(this::loadMore, this.recyclerView);
    }
}
