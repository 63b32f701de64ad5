/*
 * Closes the host activity of the given SearchFragment when the bound view is clicked, which ends
 * the search screen.
 */
package app.search.click;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final SearchFragment fragment;

    @Override
    public final void onClick(View v) {
        this.fragment.getActivity().finish();
    }

    public BackClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
