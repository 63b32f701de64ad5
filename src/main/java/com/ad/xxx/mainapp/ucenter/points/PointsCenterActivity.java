/*
 * Lists VIP packages that can be bought with points. initViews sets up a vertical list with
 * PointsCenterAdapter and routes row child clicks to RedeemItemClickListener. initData asks the
 * PointsPresenter to load packages for this activity. Each row compares the adapter's points field
 * with the package cost to enable or disable its redeem button, so points must be set before rows
 * bind for the buttons to match.
 */
package com.ad.xxx.mainapp.ucenter.points;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.widget.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.data.rank.PriorityItem;
import app.ucenter.points.PointsPresenter;
import app.ucenter.points.RedeemItemClickListener;

import java.util.Objects;

public class PointsCenterActivity extends BaseActivity {
    public PointsCenterAdapter adapter;
    public RecyclerView listView;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public BasePresenter createPresenter() {
        return new PointsPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.uc_setting_point_center_layout;
    }

    @Override
    public void initViews() {
        ((TitleView) findViewById(R.id.uc_point_c_title)).getCenterTitle().setText("积分中心");

        listView = findViewById(R.id.uc_poitn_list);
        SwipeRefreshLayout refreshLayout = findViewById(R.id.uc_point_refresh);
        adapter = new PointsCenterAdapter();
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        listView.setAdapter(adapter);

        //兑换功能
        adapter.setOnItemChildClickListener(new RedeemItemClickListener(this));
    }

    @Override
    public void initData() {
        PointsPresenter pointsPresenter = (PointsPresenter)presenter;
        Objects.requireNonNull(pointsPresenter);
        pointsPresenter.loadPackages(this);
    }

    public static class PointsCenterAdapter extends BaseQuickAdapter<PriorityItem, BaseViewHolder>{
        /**
         * This starts at 0, so until it is set, every package with a positive cost shows as
         * disabled.
         */
        public long points = 0L;
        public PointsCenterAdapter() {
            super(R.layout.uc_setting_point_center_item_layout);
        }
        @Override
        public void convert(BaseViewHolder helper, PriorityItem item) {
            // priority is shown as VIP days and position as the points cost. For example, priority
            // 7 and position 100 give "7天VIP" and "需要100积分".
            helper.setText(R.id.uc_pc_title,item.priority + "天VIP");
            helper.setText(R.id.uc_pc_desc,"需要" + item.position + "积分");
            TextView submitButton = helper.getView(R.id.uc_pc_submit);
            // Equal counts as enough: 100 points against a cost of 100 enables "兑换", while 99
            // shows the disabled "积分不足". Both branches set the text and the enabled state, so a
            // recycled row never keeps the previous row's state.
            if(points >= item.position){
                submitButton.setEnabled(true);
                submitButton.setText("兑换");
            }else{
                submitButton.setEnabled(false);
                submitButton.setText("积分不足");
            }
            // Registering the button's id makes taps on it reach the child click listener set in
            // initViews. While disabled, the button delivers no clicks.
            helper.addOnClickListener(submitButton.getId());
        }
    }
}
