/*
 * Feeds replies back into PassthroughChannel. A reply containing "Switching Protocols" triggers a
 * type 4 message to the channel's remoteUid. Any other non-empty reply is parsed as a property
 * list, and its "data" string is split by splitFrame and passed to handleResponse.
 */
package app.zenleren.passthrough;

import android.text.TextUtils;

import app.log.upload.ZenlerenLog;
import app.util.HashUtil;
import com.dd.plist.NSDictionary;

public class ResponseHandler implements ResponseCallback {
    private static final String TAG = "ZenlerenPassthroughChannel";

    public final PassthroughChannel channel;

    public ResponseHandler(PassthroughChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onResponse(String message) {
        ZenlerenLog.debug(TAG, "revese : \n " + message);
        if (!TextUtils.isEmpty(message) && message.contains("Switching Protocols")) {
            channel.sendPassthroughData(null, 4, this.channel.remoteUid);
        } else if (!TextUtils.isEmpty(message)) {
            PassthroughChannel channel = this.channel;
            try {
                // Text that is not a property list, or a root that is not a dict, throws and is
                // only logged.
                NSDictionary rootDict = (NSDictionary) HashUtil.parsePropertyList(message.getBytes());
                if (rootDict.getHashMap().containsKey("data")) {
                    String dataName = rootDict.getHashMap().get("data").toString();
                    if (!TextUtils.isEmpty(dataName)) {
                        String[] bodyStringArrays = PassthroughChannel.splitFrame(dataName);
                        channel.handleResponse(bodyStringArrays);
                    }
                }
            } catch (Exception e) {
                ZenlerenLog.error(TAG, e);
            }

        }
    }
}
