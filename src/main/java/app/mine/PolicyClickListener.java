package app.mine;

import android.view.View;

import com.example.shell2app.tab.PolicyActivity;

import app.common.util.nav.ActivityNavigator;

public final class PolicyClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public PolicyClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // fragment.w() supplies the context for the launch.
        ActivityNavigator.startActivity(
                fragment.w(),PolicyActivity.class
        );
    }
}
