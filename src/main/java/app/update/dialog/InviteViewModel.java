/*
 * Checks the server for an app update and offers it in a dialog. requestUpdateInfo builds the
 * request. load fetches the result off the main thread, stores it in info and then shows the
 * dialog through UpdateDialogTask; refresh only updates info. The dialog's upgrade button hands
 * the stored update data to UpdateDialogClickListener, which starts the download.
 */
package app.update.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import app.base.BasePresenter;
import app.data.model.EmptyModel;
import app.net.callback.Result;
import app.net.ApiClient;
import app.util.AppHelper;
import com.ad.xxx.mainapp.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.blankj.utilcode.util.AppUtils;

import java.util.HashMap;

public class InviteViewModel extends BasePresenter {

    /**
     * 升级信息
     */
    public EmptyModel info;

    /**
     * 查询升级信息
     */
    public final Observable<Result<EmptyModel>> requestUpdateInfo() {
        // The platform and the current app version name are put into the parameters, which go
        // through AppHelper.commonParams before checkUpdate is called.
        HashMap<String, Object> params = new HashMap<>();
        params.put("model", "android");
        params.put("version", AppUtils.getAppVersionName());
        return ApiClient.get().checkUpdate(AppHelper.commonParams(params));
    }

    /**
     * 查询升级信息，有新版本时弹出升级对话框
     */
    public void load(Context context) {
        // The subscription is kept in disposables. The request runs on the io scheduler and the
        // result handler runs on the main thread, which showing a dialog needs. Failures are only
        // printed.
        disposables.add(requestUpdateInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // info must be set before the task runs, because UpdateDialogTask reads it
                    // back from this object.
                    info = result.value;
                    new UpdateDialogTask(this, context).call();
                }, Throwable::printStackTrace));
    }

    /**
     * 刷新升级信息
     */
    public void refresh() {
        disposables.add(requestUpdateInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> info = result.value, Throwable::printStackTrace));
    }

    public void showUpdateDialog(Context context, EmptyModel info) {
        // No dialog appears when info is null or its apkUrl is empty. An empty title falls back to
        // a fixed default title.
        if (info != null && !TextUtils.isEmpty(info.apkUrl)) {
            AlertDialog dialog = new AlertDialog.Builder(context, R.style.FixedAlertDialog)
                    .setTitle(TextUtils.isEmpty(info.title) ? "升级提示" : info.title)
                    .setMessage(info.message)
                    .setPositiveButton("升级", new UpdateDialogClickListener(context, info)).create();
            dialog.show();
        }
    }
}
