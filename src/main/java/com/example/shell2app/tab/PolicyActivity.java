/*
 * Shows a policy HTML page bundled in the app's assets inside a WebView found by initViews.
 */
package com.example.shell2app.tab;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sample.xbvideo.R;

import app.main.tab.StatusBarActivity;

public class PolicyActivity extends StatusBarActivity {
    public static final int DEFAULT_VALUE = 0;
    public WebView webView;

    @Override
    public void initData() {
        // Reads webView, which initViews sets; if initViews has not run first, this throws a
        // NullPointerException.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/policy.html");
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.st_policy_web);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.setting_policy_activity;
    }
}
