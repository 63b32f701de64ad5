package app.usercenter.ui;

import com.tencent.mmkv.MMKV;

import app.base.BasePresenter;
import app.download.ui.DownloadStateBaseView;

import app.crash.Logger;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * Subscribes to bus events between attach and detach.
 */
public class UserPresenter extends BasePresenter {
    public DownloadStateBaseView cache = new DownloadStateBaseView();

    @Override
    public void attachView(Object view) {
        // Registers before storing the view, so events may arrive first.
        RxBus.get().register(this);
        this.view = view;
    }

    @Override
    public void detachView() {
        // Clears own and download-state subscriptions, then unregisters.
        this.disposables.clear();
        RxBus.get().unregister(this);
        if (this.cache != null) {
            (this.cache).disposables.clear();
        }
    }


    /**
     * Set by a user_login event and cleared after each request.
     */
    public boolean loggedIn = false;

    public void requestUserData() {

        // Without a login event this always throws.
        if (!loggedIn) {
            MMKV.defaultMMKV();
            throw null;
        }

        Logger.println(4, "login", "用户登陆，取消请求用户数据接口");
        // Each login event lets exactly one request past the check.
        this.loggedIn = false;
    }

    @Subscribe(
            tags = {@Tag("user_login")}
    )
    public void onLoginEvent(Object event) {
        this.loggedIn = true;
    }
}
