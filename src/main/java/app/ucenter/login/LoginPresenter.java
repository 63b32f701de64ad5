/*
 * Sends the two sign-in network calls, the code request and the login itself, through ApiClient.
 * Each call merges its parameters with AppHelper.commonParams, runs on the io scheduler and
 * delivers the reply to the given ResponseObserver on the main thread. The presenter adds no
 * handling of its own.
 */
package app.ucenter.login;

import app.base.BasePresenter;
import app.data.timing.TimestampHolder;
import app.net.ApiClient;
import app.net.callback.ResponseObserver;
import app.net.callback.Result;
import app.util.AppHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter {

    /** Asks the server to send a sign-in code to the phone. */
    public void sendCode(String mobile, ResponseObserver<Result<Object>> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        ApiClient.get().sendCode(AppHelper.commonParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** Signs in with the form's parameters; the observer gets the user. */
    public void login(Map<String, String> params, ResponseObserver<Result<TimestampHolder>> observer) {
        // The form's String map is copied into a new Object map, so the common parameters never
        // touch the caller's map.
        ApiClient.get().login(AppHelper.commonParams(new HashMap<String, Object>(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
