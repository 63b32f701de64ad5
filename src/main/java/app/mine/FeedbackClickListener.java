package app.mine;

import android.view.View;

import com.example.shell2app.tab.FeedbackActivity;

import app.common.util.nav.ActivityNavigator;

public final class FeedbackClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public FeedbackClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Uses the same launch path as the policy screen, with fragment.w() as the context.
        ActivityNavigator.startActivity(
                fragment.w(), FeedbackActivity.class
        );
    }
}
