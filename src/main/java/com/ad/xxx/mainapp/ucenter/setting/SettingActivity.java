/*
 * Builds the user-center settings screen: initViews finds the rows and attaches their click
 * listeners, initPresenters creates and registers the InviteViewModel, and initData fills the
 * rows. Login state reaches the rows from the stored user at start and from RxBus events tagged
 * "user_update" while the screen lives. The cache size is measured from the internal and, when
 * mounted, external cache folders and handed to an OptionConsumer on the main thread. The bus
 * registration made in initViews is undone in onDestroy.
 */
package com.ad.xxx.mainapp.ucenter.setting;

import android.view.View;

import app.base.BaseActivity;
import app.update.dialog.InviteViewModel;
import app.ucenter.common.StorageUtils;
import app.ucenter.setting.listeners.ClearCacheClickListener;
import app.ucenter.setting.listeners.EmptyClickListener;
import app.ucenter.setting.listeners.InviteCodeClickListener;
import app.ucenter.setting.listeners.OptionConsumer;
import app.ucenter.setting.listeners.SubscribeOnClickListener;
import app.data.timing.TimestampHolder;
import app.util.AppHelper;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.widget.TitleView;
import com.blankj.utilcode.util.AppUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

/**
 * 描述	      设置页面
 */
public class SettingActivity extends BaseActivity {
    /**
     * updateLoginState calls refresh on it, so any login update relies on initPresenters having
     * run first.
     */
    public InviteViewModel settingAdapter;
    public SettingItemView phoneItem, versionItem, cacheClearItem, inviteCodeItem;
    public View logOutView;

    @Override
    public int getLayoutResId() {
        return R.layout.uc_setting_activity;
    }

    @Override
    public void initViews() {
        // 注册事件总线，接收用户信息更新
        RxBus.get().register(this);
        TitleView titleView = findViewById(R.id.uc_setting_title);
        titleView.getCenterTitle().setText("设置");
        versionItem = findViewById(R.id.uc_setting_version);
        versionItem.setOnClickListener(new SubscribeOnClickListener(this));
        phoneItem = findViewById(R.id.uc_setting_phone);
        cacheClearItem = findViewById(R.id.uc_setting_cache_clear);
        cacheClearItem.setOnClickListener(new ClearCacheClickListener(this));
        inviteCodeItem = findViewById(R.id.uc_setting_invite_code);
        inviteCodeItem.setOnClickListener(new InviteCodeClickListener(this));
        logOutView = findViewById(R.id.uc_setting_log_out);
        logOutView.setOnClickListener(EmptyClickListener.INSTANCE);
    }

    @Override
    public void initPresenters(List presenters) {
        settingAdapter = new InviteViewModel();
        presenters.add(settingAdapter);
        Objects.requireNonNull(presenterHolder);
    }

    @Override
    public void initData() {
        // The stored user, the app's version and the cache size; updateLoginState also asks for
        // update info.
        updateLoginState(AppHelper.storedUser());
        versionItem.setOption(AppUtils.getAppVersionName());
        refreshCacheSize();
    }

    /**
     * Receives each "user_update" post from RxBus after the register call in initViews and routes
     * it through the same path initData uses for the stored user.
     */
    @Subscribe(tags = {@Tag("user_update")})
    public void onLogin(TimestampHolder data) {
        updateLoginState(data);
    }

    /**
     * Both branches write the phone text, invite text, invite enabled state and log-out
     * visibility, so repeated calls with changing login state never leave a row showing the
     * previous state.
     */
    public final void updateLoginState(TimestampHolder data) {
        if (AppHelper.isLoggedIn(data)) {
            // 用户已登录，刷新界面
            Objects.requireNonNull(data);
            phoneItem.setOption(AppHelper.formatPhone(data.phone));
            inviteCodeItem.setOption("");
            inviteCodeItem.setEnabled(true);
            logOutView.setVisibility(View.VISIBLE);
        } else {
            // 用户未登录
            phoneItem.setOption("未登陆");
            inviteCodeItem.setOption("未登陆");
            inviteCodeItem.setEnabled(false);
            logOutView.setVisibility(View.GONE);
        }
        // The update info behind the version row.
        settingAdapter.refresh();
    }

    public final void refreshCacheSize() {
        String size;
        try {
            // The folders are measured here on the calling thread; Observable.just receives the
            // finished string, so subscribeOn(io) moves only the emission, not the disk walk.
            long cacheSize = AppHelper.getFolderSize(this.getCacheDir());
            if (StorageUtils.isExternalStorageMounted()) {
                // Sizes add up before formatting, e.g. 3000 bytes internal plus 2000 bytes
                // external gives 5000 to formatSize.
                cacheSize += AppHelper.getFolderSize(this.getExternalCacheDir());
            }
            size = AppHelper.formatSize(cacheSize);
        } catch (Exception e) {
            // Any failure while measuring or formatting shows "0 KB" rather than leaving the row
            // empty.
            size = "0 KB";
        }
        // observeOn puts delivery on the main thread, where the OptionConsumer built on this
        // activity receives the string; errors are only printed.
        Observable.just(size).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OptionConsumer(this), Throwable::printStackTrace, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops "user_update" events from reaching the views
        // of a destroyed activity.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    public static final int DEFAULT_FLAG = 0;
}
