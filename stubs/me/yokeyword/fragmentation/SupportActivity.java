/*
 * Stand-in for Fragmentation's SupportActivity (me.yokeyword:fragmentation, not served): an
 * AppCompatActivity whose back key goes through onBackPressedSupport(), which screens override.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Activity base that routes the back key to {@link #onBackPressedSupport()}.
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Pops the fragment back stack if it has entries, otherwise finishes the activity. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        // The stack is popped from one entry here. Fragmentation gives the back key to the top
        // fragment first, pops only above one entry and ends with finishAfterTransition.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }
}
