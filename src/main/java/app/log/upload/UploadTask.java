/*
 * Runnable that packs the logs and sends the resulting archive as a POST to the given url with the
 * given parameters. It reports the outcome to the StatusListener through UploadResponseHandler.
 * The dispatcher's busy flag is true while run executes.
 */
package app.log.upload;

import android.text.TextUtils;

import net.jalvovia.HttpClient;
import net.jalvovia.HttpMethod;
import net.jalvovia.PooledUploadJob;
import net.jalvovia.UploadParameter;
import net.evberex.StatusListener;
import device.util.LogUtil;

import java.util.Map;

public class UploadTask implements Runnable {
    public final StatusListener uploadCallback;
    public final LogDispatcher dispatcher;
    public final String url;
    public final Map params;
    public final String prefix;

    public UploadTask(LogDispatcher dispatcher, String prefix, String url, Map params, StatusListener uploadCallback) {
        this.dispatcher = dispatcher;
        this.prefix = prefix;
        this.url = url;
        this.params = params;
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void run() {
        this.dispatcher.busy = true;
        // Packs the logs without the extra external copy. A null or empty path means that packing
        // failed.
        String filePath = this.dispatcher.packLogs(this.prefix, false);
        if (!TextUtils.isEmpty(filePath)) {
            String[] files = new String[]{filePath};
            UploadParameter parameter = new UploadParameter(this.url, files, this.params);
            parameter.params.method = HttpMethod.POST;
            UploadResponseHandler handler = new UploadResponseHandler(this.dispatcher, this.uploadCallback);
            HttpClient client = HttpClient.getInstance();
            LogUtil.logInfo("AsyncManager", "exeHttpTask  url=" + parameter.params.savePath);
            // The handler then reads whatever response the parameter already holds, and if that
            // holds no text the listener receives -1.
            if (TextUtils.isEmpty(parameter.params.savePath)) {
                // 地址为空时直接回调
                handler.onResponse(parameter);
            } else {
                client.execute(new PooledUploadJob(client, parameter, handler), false);
            }
        } else if (this.uploadCallback != null) {
            // A packing failure is reported as status 5, and no request is sent.
            this.uploadCallback.onStatusChanged(5);
        }

        // Reset on every path through run, including a failed pack.
        this.dispatcher.busy = false;
    }
}
