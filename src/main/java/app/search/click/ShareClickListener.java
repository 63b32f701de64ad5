/*
 * A shared, stateless click handler that opens the share screen through ShareActivity.start with
 * the clicked view's context, so one INSTANCE can serve every view.
 */
package app.search.click;

import android.content.Context;
import android.view.View;

import com.ad.xxx.mainapp.business.search.FakeSearchView;
import com.ad.xxx.mainapp.business.share.ShareActivity;

public final class ShareClickListener implements View.OnClickListener {

    public static final ShareClickListener INSTANCE = new ShareClickListener();

    @Override
    public final void onClick(View v) {
        int i = FakeSearchView.DEFAULT_VALUE;
        Context context = v.getContext();
        ShareActivity.start(context);
    }
}
