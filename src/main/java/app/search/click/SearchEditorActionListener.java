/*
 * Handles the keyboard's search action in the fragment's edit text. Trimmed, non-empty input
 * becomes the fragment's keyword and starts a search from page 1.
 */
package app.search.click;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Objects;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchFragment fragment;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        SearchFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // Any other IME action falls through and returns false, which leaves it to the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = fragment.searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                fragment.keyword = text;
                fragment.performSearch(text);
                // Returning true marks the action as consumed. Empty input returns false instead,
                // so nothing is searched.
                return true;
            }
        }
        return false;
    }

    public SearchEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
