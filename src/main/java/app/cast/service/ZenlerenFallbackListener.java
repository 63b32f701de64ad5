/*
 * Set on the type 1 service by LinkServiceController.connect. On failure, it falls back to the
 * type 3 entry, then type 4, and if neither exists reports the code through notifyFailure. The
 * logic matches FallbackConnectListener; only the service it is attached to differs.
 */
package app.cast.service;

public class ZenlerenFallbackListener implements ZenlerenBaseService.ConnectListener {

    public final LinkServiceController controller;

    public ZenlerenFallbackListener(LinkServiceController controller) {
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
