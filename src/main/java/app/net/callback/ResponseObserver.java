package app.net.callback;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import io.reactivex.Observer;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns stream errors into user messages and passes only successful payloads on to handleData.
 */
public abstract class ResponseObserver<T> implements Observer<T> {

    public abstract void showMessage(String msg);

    public abstract void handleData(T data);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Order matters: the HttpException case is checked before the broader IOException, then JsonParseException, then a
        // catch-all.
        if (e instanceof HttpException) {
            showMessage("服务器出小差了");
        } else if (e instanceof IOException) {
            showMessage("服务器连接超时");
        } else if (e instanceof JsonParseException) {
            showMessage("数据格式错误");
        } else {
            showMessage("未知错误");
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T baseBean) {
        // Payloads that are not Result skip the checks and go straight to handleData.
        if (baseBean instanceof Result) {
            Result<T> data = (Result<T>) baseBean;
            // An instanceof match is never null, so this branch does not run.
            if (data == null) {
                showMessage("获取不到数据");
                return;
            } else if (!data.success) {
                // The server's message, or a fixed fallback when it sent none.
                showMessage(TextUtils.isEmpty(data.message) ? "数据返回错误" : data.message);
                return;
            }
        }
        handleData(baseBean);
    }
}
