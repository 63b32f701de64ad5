/*
 * Opens PolicyActivity through ActivityNavigator on click.
 */
package app.mine;

import android.view.View;

import com.example.shell2app.tab.PolicyActivity;

import app.text.ActivityNavigator;

public final class PolicyClickListener implements View.OnClickListener {
    /**
     * Kept so the fragment's context is read at click time, not at construction.
     */
    public final MineFragment fragment;

    public PolicyClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // fragment.getContext() supplies the context for the launch.
        ActivityNavigator.startActivityOf(
                fragment.getContext(),PolicyActivity.class
        );
    }
}
