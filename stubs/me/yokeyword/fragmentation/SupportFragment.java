/*
 * Stand-in for Fragmentation's SupportFragment (me.yokeyword:fragmentation, not served): an androidx
 * Fragment that reports when it becomes visible to the user and when it stops being so.
 */
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

/**
 * Calls {@link #onSupportVisible()} / {@link #onSupportInvisible()} when the fragment's visibility
 * changes; it is visible while resumed, not hidden and holding the user-visible hint (set per page
 * by a FragmentPagerAdapter in its legacy mode, true otherwise).
 */
public class SupportFragment extends Fragment {
    private boolean resumed;
    private boolean supportVisible;

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        dispatchVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        dispatchVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility();
    }

    private void dispatchVisibility() {
        // Only this fragment's own state counts; Fragmentation's tracking also keeps a child
        // invisible while its parent is invisible, and passes changes down to child fragments.
        boolean visible = resumed && getUserVisibleHint() && !isHidden();
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
    }
}
