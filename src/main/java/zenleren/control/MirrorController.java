package zenleren.control;

import android.content.Intent;

/**
 * Mirroring control plus the generic invoke entry point.
 */
public interface MirrorController extends CommandInvoker {

    void setSession(MirrorSession session);

    void setProgressListener(ConnectionInfo l);

    void connect(String model, DeviceListener listener);

    void disconnect(String model, DeviceListener listener);

    boolean checkIntent(Intent data, String deviceModel);

    void release();

    void setMode(int mode);

    void startMirror(Intent data, DeviceListener listener);
}
