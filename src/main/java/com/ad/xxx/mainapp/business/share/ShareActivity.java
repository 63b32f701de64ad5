package com.ad.xxx.mainapp.business.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegateImpl;

import app.base.BaseActivity;
import app.share.listener.ShareConsumer;
import app.util.ActivityNavigator;

import com.ad.xxx.mainapp.R;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mmkv.MMKV;

/**
 * Share screen; initData subscribes a ShareConsumer and initViews binds the site label, with the
 * status bar made transparent once listeners are set.
 */
public class ShareActivity extends BaseActivity {

    public static void start(Context context){
        ActivityNavigator.startActivity(context, ShareActivity.class);
    }

    public View rootView;

    @Override
    public void initData() {
        // The subscription is tracked by the activity's disposable manager so it can be released
        // with the screen; errors are only printed.
        e.a.i.b_2 disposable = AppCompatDelegateImpl.j_2.x0(this, 140).k(e.a.o.a_2.b).g(e.a.h.a.a_2.a()).i(new ShareConsumer(this), Throwable::printStackTrace,
                e.a.l.b.a_2.c, e.a.l.b.a_2.d_4);
        this.disposableManager.disposables.c(disposable);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.share_activity;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initViews() {
        // Kept as a field so other code can reach the root view after layout.
        rootView = this.findViewById(R.id.root_view);

        TextView webSite = this.findViewById(R.id.share_c_web);
        StringBuilder builder = new StringBuilder("官网：");
        MMKV.a();
        throw null;
    }


    @Override
    public void initListeners() {
        // Runs after views exist, so the transparent status bar applies to the inflated layout.
        StatusBarUtil.setTransparent(this);
    }
}
