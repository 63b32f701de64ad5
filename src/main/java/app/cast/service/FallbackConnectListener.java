/*
 * Set on the type 5 service by LinkServiceController.connect. On failure, it retries the
 * controller with the type 3 entry, then type 4, and otherwise reports the code. Each retry goes
 * through connect, so a later failure reaches that type's own listener.
 */
package app.cast.service;

public class FallbackConnectListener implements ZenlerenBaseService.ConnectListener {

    public final LinkServiceController controller;

    public FallbackConnectListener(LinkServiceController controller) {
        this.controller = controller;
    }

    @Override
    public void onConnectFailed(int code) {
        controller.currentInfo = controller.infoMap.get(3);
        if (null != controller.currentInfo) {
            controller.connectType = 3;
            controller.connect();
        } else {
            controller.currentInfo = controller.infoMap.get(4);
            if (null != controller.currentInfo) {
                controller.connectType = 4;
                controller.connect();
            } else {
                LinkServiceController.notifyFailure(controller, code);
            }
        }
    }
}
