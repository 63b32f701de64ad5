/*
 * A shared, stateless click handler that opens SearchActivity, so one INSTANCE can be attached to
 * any number of views.
 */
package app.search.click;

import android.content.Context;
import android.view.View;

import com.ad.xxx.mainapp.business.search.FakeSearchView;
import com.ad.xxx.mainapp.business.search.SearchActivity;

import app.text.ActivityNavigator;

public final class SearchClickListener implements View.OnClickListener {

    public static final SearchClickListener INSTANCE = new SearchClickListener();

    @Override
    public final void onClick(View v) {
        int i = FakeSearchView.DEFAULT_VALUE;
        Context context = v.getContext();
        int i2 = SearchActivity.DEFAULT_VALUE;
        // Navigation goes through ActivityNavigator with the clicked view's own context, so the
        // listener keeps no screen reference.
        ActivityNavigator.startActivityOf(context, SearchActivity.class);
    }
}
