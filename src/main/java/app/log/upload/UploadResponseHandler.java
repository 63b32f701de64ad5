/*
 * Turns the server's reply to a log upload into a single status code for the StatusListener. That
 * code is the numeric code field of the JSON body, or -1 when the body is empty or cannot be
 * parsed.
 */
package app.log.upload;

import android.text.TextUtils;
import android.util.Log;

import net.jalvovia.UploadListener;
import net.jalvovia.UploadParameter;
import net.evberex.StatusListener;

import org.json.JSONObject;

public class UploadResponseHandler implements UploadListener {
    public final StatusListener statusListener;

    public UploadResponseHandler(LogDispatcher dispatcher, StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onResponse(UploadParameter parameter) {
        Log.i("LogDispatcher", "uploadfile response :" + parameter.holder.getValue());
        // Without a listener the reply is only logged.
        if (this.statusListener == null) {
            return;
        }

        try {
            String response = (String) parameter.holder.getValue();
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String errorCode = obj.optString("code");
                    // A reply whose code field is missing or empty reports nothing to the
                    // listener.
                    if (!TextUtils.isEmpty(errorCode)) {
                        // A non-numeric code such as "ok" throws here and is reported as -1 by the
                        // catch below.
                        int code = Integer.parseInt(errorCode);
                        Log.i("LogDispatcher", "uploadfile response code:" + code);
                        this.statusListener.onStatusChanged(code);
                    }
                } catch (Exception e) {
                    this.statusListener.onStatusChanged(-1);
                    ZenlerenLog.error("LogDispatcher", e.toString());
                }
            } else {
                this.statusListener.onStatusChanged(-1);
            }
        } catch (Exception e) {
            this.statusListener.onStatusChanged(-1);
            Log.w("LogDispatcher", e);
        }
    }
}
