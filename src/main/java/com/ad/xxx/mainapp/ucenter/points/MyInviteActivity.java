/*
 * Lists the users this account has invited. initViews puts a vertical RecyclerView with
 * MyInviteAdapter inside a SwipeRefreshLayout whose refresh listener is given this activity.
 * initData turns the spinner on and asks the PointsPresenter to load invites for this activity.
 * The refreshLayout, listView and adapter fields are public and are filled only in initViews.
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
import app.data.rank.RankOrder;
import app.ucenter.points.MyInviteRefreshListener;
import app.ucenter.points.PointsPresenter;
import app.util.AppHelper;

import java.util.Objects;

public class MyInviteActivity extends BaseActivity {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView listView;
    public MyInviteAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return new PointsPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.uc_settting_my_invite_layout;
    }

    @Override
    public void initViews() {
        ((TitleView) findViewById(R.id.uc_my_invite_title)).getCenterTitle().setText("我的邀请");
        refreshLayout = findViewById(R.id.uc_my_invite_refresh);
        refreshLayout.setOnRefreshListener(new MyInviteRefreshListener(this));
        listView = findViewById(R.id.uc_my_invite_list);
        adapter = new MyInviteAdapter();
        // The list is vertical and not reversed, so the first invite in the data appears at the
        // top.
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // This shows the spinner at once for the first load. Setting it from code does not call
        // the refresh listener.
        refreshLayout.setRefreshing(true);
        // The cast relies on createPresenter returning a PointsPresenter. requireNonNull fails
        // fast if presenter is unset.
        PointsPresenter pointsPresenter = (PointsPresenter)presenter;
        Objects.requireNonNull(pointsPresenter);
        pointsPresenter.loadInvites(this);
    }

    /**
     * One row per RankOrder: the invited user's name and the day it joined.
     */
    public static class MyInviteAdapter extends BaseQuickAdapter<RankOrder, BaseViewHolder> {
        public MyInviteAdapter() {
            super(R.layout.uc_setting_my_invite_item);
        }

        @Override
        public void convert(BaseViewHolder helper, RankOrder item) {
            // Each row shows the name as is and formats time through AppHelper.formatDate.
            helper.setText(R.id.uc_my_invite_item_name, item.name);
            helper.setText(R.id.uc_my_invite_item_desc, AppHelper.formatDate(item.time));
        }
    }
}
