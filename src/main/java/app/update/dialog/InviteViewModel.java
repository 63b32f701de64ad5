package app.update.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegateImpl;

import app.base.BasePresenter;
import app.data.model.EmptyModel;
import app.net.callback.Result;
import com.ad.xxx.mainapp.R$style;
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
    public final e.a.c_2<Result<EmptyModel>> requestUpdateInfo() {
        // The request parameters name the platform and carry the current app version name, for
        // example model=android.
        HashMap<String, Object> params = new HashMap<>();
        params.put("model", "android");
        params.put("version", AppUtils.getAppVersionName());
        AppCompatDelegateImpl.j_2.p0(params);
        throw null;
    }

    public void showUpdateDialog(Context context, EmptyModel info) {
        // Nothing is shown when info is null.
        if (info != null && !TextUtils.isEmpty(null)) {
            AlertDialog dialog = new AlertDialog.Builder(context, R$style.FixedAlertDialog)
                    .setTitle(TextUtils.isEmpty(null) ? "升级提示" : null)
                    .setMessage("")
                    .setPositiveButton("升级", new UpdateDialogClickListener(context, info)).create();
            dialog.show();
        }
    }
}
