/*
 * Main-thread end of a disconnect: toasts and posts a code-11 ConnectEvent on the connect tag.
 */
package app.airplay;

import com.blankj.utilcode.util.ToastUtils;

import com.hwangjr.rxbus.RxBus;

public final class DisconnectRunnable implements Runnable {
    /**
     * Has no fields, so one instance serves every post.
     */
    public static final DisconnectRunnable INSTANCE = new DisconnectRunnable();

    @Override
    public final void run() {
        ToastUtils.showShort("断开连接");
        RxBus.get().post("zenleren_tag_connect", new ConnectEvent(11));
    }
}
