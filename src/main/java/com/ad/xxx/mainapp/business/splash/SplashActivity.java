package com.ad.xxx.mainapp.business.splash;

import com.tencent.mmkv.MMKV;

import app.base.BasePresenter;
import app.core.BaseSplashActivity;
import app.search.model.SplashPresenter;

import java.util.Objects;

/**
 * Splash screen driven by SplashPresenter; count records how many times onFirstStart has run on
 * this instance.
 */
public class SplashActivity extends BaseSplashActivity {
    public int count = 0;

    @Override
    public BasePresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        Objects.requireNonNull((SplashPresenter) presenter);
        throw null;
    }

    @Override
    public void onFirstStart() {
        // Incremented before anything else, so the count includes a call that fails afterwards.
        count++;
        MMKV.a();
        throw null;
    }

    @Override
    public void initData() {

    }
}
