package app.usercenter.ui;

import com.tencent.mmkv.MMKV;

import app.base.BasePresenter;
import app.download.ui.DownloadStateBaseView;

import d.l.b.d.q.d_2;
import d.m.a.b.b_2;
import d.m.a.b.c_2;
import d.q.a.a_2;

/**
 * Subscribes to bus events between attach and detach.
 */
public class UserPresenter extends BasePresenter {
    public DownloadStateBaseView cache = new DownloadStateBaseView();

    @Override
    public void attachView(Object view) {
        // Registers before storing the view, so events may arrive first.
        d_2.s().c(this);
        this.view = view;
    }

    @Override
    public void detachView() {
        // Clears own and download-state subscriptions, then unregisters.
        this.disposables.d();
        d_2.s().d(this);
        if (this.cache != null) {
            (this.cache).disposables.d();
        }
    }


    /**
     * Set by a user_login event and cleared after each request.
     */
    public boolean loggedIn = false;

    public void requestUserData() {

        // Without a login event this always throws.
        if (!loggedIn) {
            MMKV.a();
            throw null;
        }

        a_2.c(4, "login", "用户登陆，取消请求用户数据接口");
        // Each login event lets exactly one request past the check.
        this.loggedIn = false;
    }

    @b_2(
            tags = {@c_2("user_login")}
    )
    public void onLoginEvent(Object event) {
        this.loggedIn = true;
    }
}
