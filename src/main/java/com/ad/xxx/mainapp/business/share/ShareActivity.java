/*
 * Share screen, opened through start(), that shows the app's site address after a fixed label and
 * builds a QR code with a logo for sharing. The base activity's hooks supply the layout, find the
 * views, start the QR work and make the status bar transparent.
 */
package com.ad.xxx.mainapp.business.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;


import app.base.BaseActivity;
import app.share.listener.ShareBitmapConsumer;
import app.text.ActivityNavigator;
import app.util.AppHelper;

import com.ad.xxx.mainapp.R;
import com.jaeger.library.StatusBarUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class ShareActivity extends BaseActivity {

    public static void start(Context context){
        ActivityNavigator.startActivityOf(context, ShareActivity.class);
    }

    public View rootView;

    @Override
    public void initData() {
        // The code bitmap is built on an io thread and handed to ShareBitmapConsumer on the main
        // thread, while errors are only printed. The subscription goes into presenterHolder's
        // disposables with the screen's other work.
        Disposable disposable = AppHelper.logoQrCode(this, 140).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ShareBitmapConsumer(this), Throwable::printStackTrace,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        this.presenterHolder.disposables.add(disposable);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.share_activity;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initViews() {
        rootView = this.findViewById(R.id.root_view);

        TextView webSite = this.findViewById(R.id.share_c_web);
        StringBuilder builder = new StringBuilder("官网：");
        webSite.setText(builder.append(AppHelper.siteUrl()).toString());
    }


    @Override
    public void initListeners() {
        StatusBarUtil.setTransparent(this);
    }
}
