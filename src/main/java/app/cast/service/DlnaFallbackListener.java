/*
 * Handles a failed DLNA attempt for LinkServiceController by switching the controller to its type
 * 4 entry and connecting again. With no type 4 entry, it logs and passes the same failure code to
 * notifyFailure.
 */
package app.cast.service;

import app.log.upload.ZenlerenLog;

public class DlnaFallbackListener implements ZenlerenBaseService.ConnectListener {

    public final LinkServiceController controller;

    public DlnaFallbackListener(LinkServiceController controller) {
        this.controller = controller;
    }

    @Override
    public void onConnectFailed(int code) {
        controller.currentInfo = controller.infoMap.get(4);
        if (controller.currentInfo != null) {
            controller.connectType = 4;
            controller.connect();
        } else {
            ZenlerenLog.info("LinkServiceController", "dlna onConnectFailed im connect failed");
            LinkServiceController.notifyFailure(controller, code);
        }
    }
}
