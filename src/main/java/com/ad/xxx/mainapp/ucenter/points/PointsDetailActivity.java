/*
 * Pages through the points history. initViews builds a vertical list with PointsDetailAdapter,
 * plus a pull-to-refresh listener and a load-more listener, each given this activity. initData
 * shows the spinner, sets the presenter's pageIndex to 1 and asks it to load detail, so the first
 * request starts at page 1. PointsPresenter is usable as a PagedModel, whose pageIndex field holds
 * the page position.
 */
package com.ad.xxx.mainapp.ucenter.points;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.widget.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.data.model.PagedModel;
import app.data.rank.RankKey;
import app.ucenter.points.PointsDetailLoadMoreListener;
import app.ucenter.points.PointsDetailRefreshListener;
import app.ucenter.points.PointsPresenter;
import app.util.AppHelper;

import java.util.Objects;

public class PointsDetailActivity extends BaseActivity {
    public SwipeRefreshLayout refreshLayout;
    public PointsDetailAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return new PointsPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.uc_setting_points_detail_layout;
    }

    @Override
    public void initViews() {
        ((TitleView) findViewById(R.id.uc_pd_title)).getCenterTitle().setText("积分明细");
        refreshLayout = findViewById(R.id.uc_pd_refresh);
        refreshLayout.setOnRefreshListener(new PointsDetailRefreshListener(this));
        RecyclerView listView = findViewById(R.id.uc_pd_list);
        adapter = new PointsDetailAdapter();
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        //加载更多
        adapter.setOnLoadMoreListener(new PointsDetailLoadMoreListener(this), listView);
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshing(true);
        // This assignment compiles only because PointsPresenter is a PagedModel. It is cast back
        // below to call loadDetail.
        PagedModel pagedModel = (PointsPresenter) presenter;
        pagedModel.pageIndex = 1;
        Objects.requireNonNull(pagedModel);
        ((PointsPresenter) pagedModel).loadDetail(this);
    }

    public static class PointsDetailAdapter extends BaseQuickAdapter<RankKey, BaseViewHolder> {
        public PointsDetailAdapter() {
            super(R.layout.uc_setting_points_detail_item);
        }

        @Override
        public void convert(BaseViewHolder helper, RankKey item) {
            helper.setText(R.id.uc_pd_item_desc, item.desc);
            // time is formatted through AppHelper.formatDate. In the count column, 5 shows "+5"
            // and -3 shows "-3". A count of 0 shows "0" with no sign, since only positive counts
            // get the prefix.
            helper.setText(R.id.uc_pd_item_time, AppHelper.formatDate(item.time));
            // Points gained show with a plus sign, spent ones with their minus sign.
            helper.setText(R.id.uc_pd_item_count, item.count > 0 ? "+" + item.count : String.valueOf(item.count));
        }
    }
}
