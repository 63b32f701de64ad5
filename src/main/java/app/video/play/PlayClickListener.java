/*
 * Handles the collection button on the play screen. A token read from the default MMKV store
 * decides between opening the sign-in screen and asking the activity's presenter to add the
 * current vodIndex. The reply is shown as a toast, and the subscription is added to the
 * presenter's disposables so that it is cleared with the screen.
 */
package app.video.play;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.ad.xxx.mainapp.ucenter.login.LoginActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import app.net.callback.ResponseObserver;
import app.net.callback.Result;
import app.util.AppHelper;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

public final class PlayClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public PlayClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds the video to the collection of the signed-in user and shows the server's answer;
     * without a sign-in it opens the sign-in screen.
     */
    @Override public void onClick(View v) {
        Objects.requireNonNull(this.activity);
        // The "" default makes a missing key behave the same as an empty token, so both lead to
        // the sign-in screen.
        String token = MMKV.defaultMMKV().decodeString(AppHelper.KEY_TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
            return;
        }
        this.activity.presenter.addCollection(this.activity.vodIndex, new ResponseObserver<Result<Object>>() {
            @Override public void handleData(Result<Object> data) {
                // An empty server message falls back to the fixed success text; otherwise the
                // server's own message is shown.
                ToastUtils.showShort(TextUtils.isEmpty(data.message) ? "收藏成功" : data.message);
            }

            @Override public void showMessage(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override public void onSubscribe(Disposable d) {
                // Registering here, at subscribe time, lets the presenter cancel the request if
                // the screen goes away before the reply arrives.
                activity.presenter.disposables.add(d);
            }
        });
    }
}
