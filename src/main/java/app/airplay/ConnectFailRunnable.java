/*
 * Main-thread end of a failed connect: posts a code-12 ConnectEvent on the connect tag, then
 * toasts the message built in onDisconnect, which may be null.
 */
package app.airplay;

import com.blankj.utilcode.util.ToastUtils;

import com.hwangjr.rxbus.RxBus;

public final class ConnectFailRunnable implements Runnable {
    public final String message;

    @Override
    public final void run() {
        String str = this.message;
        RxBus.get().post("zenleren_tag_connect", new ConnectEvent(12));
        ToastUtils.showShort(str);
    }

    public ConnectFailRunnable(String str) {
        this.message = str;
    }
}
