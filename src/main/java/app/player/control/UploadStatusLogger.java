/*
 * Logs each upload status value it receives at debug level under the ZenlerenCastPlayer tag and
 * takes no other action.
 */
package app.player.control;

import app.log.upload.ZenlerenLog;
import net.evberex.StatusListener;

public class UploadStatusLogger implements StatusListener {

    public UploadStatusLogger(OwnerListener ZenlerenPlayerControl) {

    }

    @Override
    public void onStatusChanged(int what) {
        ZenlerenLog.debug("ZenlerenCastPlayer", "uploadStatus i =" + what);

    }

}
