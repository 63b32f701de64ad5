package app.player.control;

import app.log.upload.ZenlerenLog;
import sdk.report.ApiConfig;
import zenleren.callback.SessionTag;
import zenleren.device.DeviceInfo;

/**
 * Keeps a reference to the cast player that registered it as the IM client's log report listener,
 * and answers a log report request by uploading the SDK's logs under a fresh id.
 */
public class OwnerListener implements SessionTag {

    public final ZenlerenCastPlayer owner;

    public OwnerListener(ZenlerenCastPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onLogReport(String report) {
        String uploadId = "A_" + DeviceInfo.getInstance().getUid() + "_" + System.currentTimeMillis();
        ZenlerenLog.upload(owner.appContext, ApiConfig.uploadUrl, null, uploadId, "", report, new UploadStatusLogger(this));
    }
}
