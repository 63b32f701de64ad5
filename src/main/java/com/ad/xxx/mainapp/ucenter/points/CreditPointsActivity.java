/*
 * Points hub backed by a PointsPresenter. initViews binds the count and sign views and wires links
 * to the points center, the invite list and the points detail. Each onResume asks the presenter to
 * load points for this activity. This means the counts reload every time the screen comes back to
 * the foreground, not only when it is first created.
 */
package com.ad.xxx.mainapp.ucenter.points;

import android.widget.TextView;

import com.ad.xxx.mainapp.R;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.ucenter.points.OpenInviteClickListener;
import app.ucenter.points.OpenPointsCenterListener;
import app.ucenter.points.OpenPointsDetailListener;
import app.ucenter.points.PointsExchangeClickListener;
import app.ucenter.points.PointsPresenter;

import java.util.Objects;

public class CreditPointsActivity extends BaseActivity {
    /**
     * These are public and assigned only in initViews, so they are null until it runs.
     */
    public TextView pointsText;
    public TextView peopleText;
    public TextView dayText;
    public TextView signText;

    @Override
    public BasePresenter createPresenter() {
        return new PointsPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.uc_point_activity_layout;
    }

    @Override
    public void initViews() {
        //积分中心
        findViewById(R.id.uc_point_point_center).setOnClickListener(new OpenPointsCenterListener(this));
        //我的邀请
        findViewById(R.id.uc_point_my_invite).setOnClickListener(new OpenInviteClickListener(this));
        //积分明细
        pointsText = findViewById(R.id.uc_point_count_point);
        pointsText.setOnClickListener(new OpenPointsDetailListener(this));
        //邀请人数
        peopleText = findViewById(R.id.uc_point_count_people);
        //签到天数
        dayText = findViewById(R.id.uc_point_count_day);
        //签到按钮
        signText = findViewById(R.id.uc_point_sign);
        signText.setOnClickListener(new PointsExchangeClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast relies on createPresenter returning a PointsPresenter. requireNonNull throws a
        // NullPointerException here if presenter is unset, rather than failing later inside
        // loadPoints.
        PointsPresenter pointsPresenter = (PointsPresenter)presenter;
        Objects.requireNonNull(pointsPresenter);
        pointsPresenter.loadPoints(this);
    }

    @Override
    public void initData() {

    }
}
