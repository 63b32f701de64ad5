/*
 * A shared click handler for features that are not available yet: each click only shows a short
 * toast with a fixed notice.
 */
package app.share.listener;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

public final class ComingSoonClickListener implements View.OnClickListener {

    public static final ComingSoonClickListener INSTANCE = new ComingSoonClickListener();

    @Override
    public final void onClick(View v) {
        ToastUtils.showShort("敬请期待");
    }
}
