/*
 * Keeps the signed-in user's data fresh for the user page. requestUserData reads the saved token
 * and, when there is one, asks the server, saves the answer and posts user_update. A user_login
 * event sets loggedIn, so the next request is skipped once and the flag is cleared. The presenter
 * listens on the bus between attachView and detachView, and detachView also drops requests still
 * pending.
 */
package app.usercenter.ui;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.base.BasePresenter;
import app.data.timing.TimestampHolder;
import app.download.ui.DownloadStateBaseView;

import app.crash.Logger;
import app.net.ApiClient;
import app.net.callback.ResponseObserver;
import app.net.callback.Result;
import app.util.AppHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class UserPresenter extends BasePresenter {
    public DownloadStateBaseView cache = new DownloadStateBaseView();

    @Override
    public void attachView(Object view) {
        // Registering here lets onLoginEvent receive user_login while a view is attached.
        RxBus.get().register(this);
        this.view = view;
    }

    @Override
    public void detachView() {
        this.disposables.clear();
        RxBus.get().unregister(this);
        // Also drops the requests held by the download-state helper.
        if (this.cache != null) {
            (this.cache).disposables.clear();
        }
    }


    public boolean loggedIn = false;

    /**
     * Asks the server for the signed-in user, stores it and posts user_update. Nothing is asked
     * when nobody is signed in, nor right after a login, which brought the user already.
     */
    public void requestUserData() {

        if (!loggedIn) {
            String token = MMKV.defaultMMKV().decodeString(AppHelper.KEY_TOKEN, "");
            // With no stored token nobody is signed in, so no request is made.
            if (TextUtils.isEmpty(token)) {
                return;
            }
            ApiClient.get().userInfo(AppHelper.commonParams(new HashMap<>()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<Result<TimestampHolder>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so that clearing in detachView disposes a request still running
                            // when the view goes.
                            disposables.add(d);
                        }

                        @Override
                        public void showMessage(String msg) {
                            // Failures and server error messages are only logged; the page shows
                            // nothing.
                            Logger.println(5, "login", msg);
                        }

                        @Override
                        public void handleData(Result<TimestampHolder> data) {
                            AppHelper.saveUser(data.value);
                            // UserFragment receives user_update and reloads its history and
                            // download rows after 100 ms.
                            RxBus.get().post("user_update", data.value);
                        }
                    });
            return;
        }

        Logger.println(4, "login", "用户登陆，取消请求用户数据接口");
        // Clearing the flag means only the first request after a login is skipped.
        this.loggedIn = false;
    }

    @Subscribe(
            tags = {@Tag("user_login")}
    )
    public void onLoginEvent(Object event) {
        this.loggedIn = true;
    }
}
