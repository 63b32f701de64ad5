/*
 * Inflates the mine page and wires its feedback, share and policy entries to click listeners. Each
 * listener gets this fragment, from which the click supplies a context or host; initData loads
 * nothing.
 */
package app.mine;

import app.base.BaseFragment;

import com.sample.xbvideo.R;

public class MineFragment extends BaseFragment {

    @Override
    public void initViews() {
        findView(R.id.m_feedback).setOnClickListener(new FeedbackClickListener(this));
        findView(R.id.m_share).setOnClickListener(new ShareClickListener(this));
        findView(R.id.m_policy).setOnClickListener(new PolicyClickListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }
}
