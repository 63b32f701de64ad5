/*
 * Runs a search when the search button is pressed, using the fragment's edit text. It follows the
 * same path as the keyboard's search action and also hides the soft keyboard afterwards.
 */
package app.search.click;

import android.text.TextUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import android.view.View;

public final class SearchButtonClickListener implements View.OnClickListener {

    public final SearchFragment fragment;

    @Override
    public final void onClick(View v) {
        SearchFragment fragment = this.fragment;
        String text = fragment.searchEdit.getText().toString().trim();
        // Blank or whitespace-only input is ignored: no keyword is stored, nothing is searched and
        // the keyboard stays open.
        if (!TextUtils.isEmpty(text)) {
            fragment.keyword = text;
            fragment.performSearch(text);
            KeyboardUtils.hideSoftInput(fragment.searchEdit);
        }
    }

    public SearchButtonClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
