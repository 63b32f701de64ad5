/*
 * Shared click listener that opens ShareActivity from the clicked view's context. MoreFragment
 * attaches it to its title's right icon.
 */
package feed.more;

import android.view.View;

import com.ad.xxx.mainapp.business.share.ShareActivity;

public final class ShareClickListener implements View.OnClickListener {
    public static final ShareClickListener INSTANCE = new ShareClickListener();

    @Override
    public final void onClick(View view) {
        int pageType = MoreFragment.PAGE_TYPE;
        ShareActivity.start(view.getContext());
    }
}
