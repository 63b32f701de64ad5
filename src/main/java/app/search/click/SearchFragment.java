/*
 * Search screen that wires its edit text and its back and search buttons to listeners in this
 * package, and pages results through SearchPresenter. A search starts when a listener sets keyword
 * and calls performSearch; the presenter is then called, and pages and errors arrive through the
 * FeedCallback methods onPageLoaded and onError. The hot-word view stays visible until the first
 * page of results arrives. Scrolling to the end of the list asks for the next page using the
 * stored keyword, so keyword must be set by a search before load-more can fire.
 */
package app.search.click;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseFragment;
import app.base.BasePresenter;
import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.search.Hot10View;
import com.ad.xxx.mainapp.business.search.SearchAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import feed.list.FeedCallback;

import java.util.List;
import java.util.Objects;

public class SearchFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, FeedCallback {

    public static final int DEFAULT_INDEX = 0;

    public AppCompatEditText searchEdit;

    public SwipeRefreshLayout refreshLayout;

    public SearchAdapter searchAdapter;

    public Hot10View hotView;

    public String keyword;

    @Override
    public BasePresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.search_fragment;
    }

    @Override
    public void initViews() {
        this.searchEdit = (AppCompatEditText) findView(R.id.search_edit);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.requestFocus();
        findView(R.id.search_btn_back).setOnClickListener(new BackClickListener(this));
        findView(R.id.search_btn_search).setOnClickListener(new SearchButtonClickListener(this));
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findView(R.id.search_refresh);
        this.refreshLayout = refreshLayout;
        refreshLayout.setEnabled(false);
        RecyclerView searchList = (RecyclerView) findView(R.id.search_list);
        searchList.setLayoutManager(new LinearLayoutManager(getContext()));
        searchList.setAdapter(this.searchAdapter = new SearchAdapter());
        this.searchAdapter.setOnItemClickListener(SearchResultItemClickListener.INSTANCE);
        // Load-more is bound to this list, and reaching the end of the list calls
        // onLoadMoreRequested.
        this.searchAdapter.setOnLoadMoreListener(this, searchList);
        this.hotView = (Hot10View) findView(R.id.search_h);
    }

    public final void performSearch(String keyword) {
        SearchPresenter presenter = (SearchPresenter) this.presenter;
        // Each new search restarts at page 1, so its first result replaces the list instead of
        // being appended.
        presenter.pageIndex = 1;
        Objects.requireNonNull(presenter);
        presenter.search(keyword);
    }

    /** A page of results: the first replaces the list and hides the hot words. */
    @Override
    public void onPageLoaded(List items, int page, int pageCount) {
        if (page == 1) {
            this.hotView.setVisibility(View.GONE);
            this.searchAdapter.setNewData(items);
        } else {
            this.searchAdapter.addData(items);
        }
        this.searchAdapter.loadMoreComplete();
        // Load-more stops at the last page. For example, with pageCount 3, page 3 calls
        // loadMoreEnd, while pages 1 and 2 leave load-more enabled.
        if (page >= pageCount) {
            this.searchAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onError(String message) {
        // Clears the load-more progress state on failure, so the list is not left in the loading
        // state, then shows the message.
        this.searchAdapter.loadMoreComplete();
        ToastUtils.showShort(message);
    }

    @Override
    public void initData() {
        // Only the hot words are requested when data is first loaded; results are requested only
        // when a search runs.
        Objects.requireNonNull((SearchPresenter) this.presenter).loadHotWords();
    }

    @Override
    public void onLoadMoreRequested() {
        SearchPresenter presenter = Objects.requireNonNull((SearchPresenter) this.presenter);
        // pageIndex advances before the request. For example, after page 1 has been shown, the
        // next request asks for page 2 with the same keyword.
        presenter.pageIndex++;
        presenter.search(this.keyword);
    }
}
