/*
 * Shows the activity_record_type2 layout, and in initViews commits a transaction that puts a new
 * DiaperChangeFragment in it under the tag changeDiaper; initData does nothing.
 */
package com.example.shell2app.tab.record;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sample.xbvideo.R;

import app.main.tab.StatusBarActivity;
import app.feed.ui.DiaperChangeFragment;
import app.support.ActivityHelper;

/**
 * Hosts one DiaperChangeFragment in fg_container.
 */
public class RecordType2Activity extends StatusBarActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void initViews() {
        // The helper is built with this activity and null and not kept, so only its constructor's
        // effects matter.
        new ActivityHelper(this, null);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        DiaperChangeFragment fragment = new DiaperChangeFragment();
        // replace removes any fragment already in fg_container before adding this one, and the tag
        // lets findFragmentByTag look it up later.
        transaction.replace(R.id.fg_container, fragment, "changeDiaper");
        // commit schedules the transaction to run on the main thread later, not at once.
        transaction.commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_record_type2;
    }

}
