/*
 * ResponseCallback adapter: onResponse passes the stored resultCode and the response text to
 * handleResult, and onCodeMessage does nothing.
 */
package zenleren.callback;

import app.zenleren.passthrough.ResponseCallback;

public abstract class ResultHandler implements ResponseCallback {

    public int resultCode;

    public  abstract void handleResult(int code, String message);
    @Override
    public  void onResponse(String data) {
        handleResult(resultCode, data);
    }

    public void onCodeMessage(int code, String message) {
    }
}
