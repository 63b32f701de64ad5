/*
 * Runs the splash screen: initViews wires the skip view, where both a tap and the end of the
 * countdown set skipped, and onLoadFinished sets loadFinished. All three paths call openMain,
 * which opens MainActivity only when both flags hold, and only once.
 */
package app.core;

import android.content.Intent;

import com.ad.ad2.SkipView;
import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.main.MainActivity;
import com.tencent.mmkv.MMKV;

import app.base.BaseActivity;
import app.base.BasePresenter;

/**
 * Splash base: an ad area and a skip countdown. On the first launch onFirstStart runs. The main
 * screen opens once the start-up load is done and the countdown has ended or skip was tapped.
 */
public abstract class BaseSplashActivity<T extends BasePresenter> extends BaseActivity<T> {
    /** MMKV flag: false once the app has started before. */
    public static final String KEY_FIRST_START = "key_first_start";

    public SkipView skipView;
    public boolean loadFinished = false;
    public boolean skipped = false;
    public boolean opened = false;

    public abstract void onFirstStart();

    @Override
    public int getLayoutResId() {
        return R.layout.splash_activity;
    }

    @Override
    public void initViews() {
        // No ad SDK here: ad_container stays empty.
        skipView = findViewById(R.id.ad_skip_view);
        skipView.setOnClickListener(v -> {
            skipped = true;
            openMain();
        });
        skipView.startCountdown(() -> {
            skipped = true;
            openMain();
        });
        // A flag that was never stored reads as true, so a fresh install counts as the first
        // start.
        if (MMKV.defaultMMKV().decodeBool(KEY_FIRST_START, true)) {
            onFirstStart();
        }
    }

    /** The start-up load is done, with or without success. */
    public void onLoadFinished() {
        loadFinished = true;
        openMain();
    }

    public void openMain() {
        // Either event may come first: a countdown that ends before the load is done does nothing
        // here, and the later onLoadFinished opens the main screen. opened stops a second start
        // when both events fire.
        if (loadFinished && skipped && !opened && !isFinishing()) {
            opened = true;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
