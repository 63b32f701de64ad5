package app.mine;

import android.view.View;

import com.example.shell2app.tab.FeedbackActivity;

import app.text.ActivityNavigator;

public final class FeedbackClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public FeedbackClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Uses the same launch path as the policy screen, with fragment.getContext() as the context.
        ActivityNavigator.startActivityOf(
                fragment.getContext(), FeedbackActivity.class
        );
    }
}
