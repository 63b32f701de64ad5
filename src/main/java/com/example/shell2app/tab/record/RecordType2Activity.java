package com.example.shell2app.tab.record;

import androidx.fragment.app.FragmentManager;

import com.sample.xbvideo.R;

import app.main.tab.StatusBarActivity;
import app.baby.core.tab.record.ChangeDiaperFragment;
import app.ui.status.ActivityHelper;

/**
 * Hosts one ChangeDiaperFragment in fg_container.
 */
public class RecordType2Activity extends StatusBarActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void initViews() {
        // Built only for its constructor's effect; the instance is not kept.
        new ActivityHelper(this, null);
        FragmentManager manager = getSupportFragmentManager();
        b.l.a.a_2 transaction = new b.l.a.a_2(manager);
        ChangeDiaperFragment fragment = new ChangeDiaperFragment();
        // Tag "changeDiaper" lets the fragment be found again through the manager.
        transaction.j(R.id.fg_container, fragment, "changeDiaper");
        // Runs on each initViews call, so a recreated activity adds the fragment again.
        transaction.e();
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_record_type2;
    }

}
