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
        // Loads the category list and saves it for ItemStore; the main screen opens after it.
        Objects.requireNonNull((SplashPresenter) presenter).loadCategories();
    }

    @Override
    public void onFirstStart() {
        // Incremented before anything else, so the count includes a call that fails afterwards.
        count++;
        MMKV.defaultMMKV().encode(KEY_FIRST_START, false);
    }

    @Override
    public void initData() {

    }
}
