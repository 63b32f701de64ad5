/*
 * Shows the feedback layout and hands the submit button's click handling to a SubmitClickListener
 * built with this activity; it loads no data of its own.
 */
package com.example.shell2app.tab;

import android.view.View;

import com.sample.xbvideo.R;

import app.main.tab.StatusBarActivity;
import app.mine.SubmitClickListener;

public class FeedbackActivity extends StatusBarActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void initViews() {
        View submitBtn = findViewById(R.id.fb_confirm);
        submitBtn.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback;
    }

}
