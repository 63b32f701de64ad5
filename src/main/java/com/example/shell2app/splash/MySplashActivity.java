/*
 * Shows the splash layout and, 150 ms after initData runs, posts a SplashJumpRunnable built with
 * this activity to the main thread's looper.
 */
package com.example.shell2app.splash;

import android.os.Handler;
import android.os.Looper;

import com.sample.xbvideo.R;

import app.main.tab.StatusBarActivity;
import app.splash.SplashJumpRunnable;

public class MySplashActivity extends StatusBarActivity {

    @Override
    public void initData() {
        new Handler(Looper.getMainLooper()).postDelayed(new SplashJumpRunnable(this), 150);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
    }
}
