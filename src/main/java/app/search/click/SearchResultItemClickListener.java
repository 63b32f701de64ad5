/*
 * A shared item click handler for the search results list that starts PlayActivity for the id of
 * the tapped result.
 */
package app.search.click;

import android.view.View;

import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.data.history.VodHistoryItem;

public final class SearchResultItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public static final SearchResultItemClickListener INSTANCE = new SearchResultItemClickListener();

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int i2 = SearchFragment.DEFAULT_INDEX;
        // Adapter items are cast to VodHistoryItem, so the results list must hold that type; any
        // other type throws ClassCastException.
        VodHistoryItem item = (VodHistoryItem) baseQuickAdapter.getItem(i);
        PlayActivity.start(view.getContext(), item.id, null);
    }
}
