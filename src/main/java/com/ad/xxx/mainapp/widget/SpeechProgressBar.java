/*
 * Inflates a progress bar with a download-state text beside it and exposes both so callers can
 * update progress and state.
 */
package com.ad.xxx.mainapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ad.xxx.mainapp.R;

/**
 * 描述	     带下载状态的进度条
 */
public class SpeechProgressBar extends ConstraintLayout {
    public ProgressBar progressBar;
    public TextView stateView;

    public SpeechProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_progress_layout, this);
        progressBar = findViewById(R.id.sp_i_progress);
        stateView = findViewById(R.id.his_download_state);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        // Replaces only the reference; the bar already inflated stays in the layout, and
        // getProgressBar then returns the new one.
        this.progressBar = progressBar;
    }

    public TextView getStateView() {
        return stateView;
    }

    public void setStateView(TextView stateView) {
        // As with setProgressBar, only the field changes and the inflated text view stays in the
        // hierarchy.
        this.stateView = stateView;
    }
}
