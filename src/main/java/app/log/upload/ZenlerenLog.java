package app.log.upload;

import app.crash.Logger;

/**
 * The SDK's log facade (also called UploadLog, SdkLog, CastLog and AppLog by its callers).
 */
public class ZenlerenLog {

    public static int debug(String tag, String msg) {
        return Logger.debug(tag, msg);
    }
}
