package app.search.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Stateless, so one instance is shared by all result rows; it reads the item at the clicked
 * position.
 */
public final class SearchResultItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public static final SearchResultItemClickListener INSTANCE = new SearchResultItemClickListener();

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int i2 = SearchFragment.DEFAULT_INDEX;
        baseQuickAdapter.getItem(i);
    }
}
