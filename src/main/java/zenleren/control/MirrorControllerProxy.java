/*
 * ServiceManager that forwards every call unchanged to the static delegate, returning its results
 * for checkIntent and invoke.
 */
package zenleren.control;

import android.content.Intent;

import zenleren.browse.ServiceManager;

public final class MirrorControllerProxy implements ServiceManager {

    /**
     * Shared by all instances and must be assigned before any method is called; while it is null
     * each forwarded call throws NullPointerException.
     */
    public static ServiceManager delegate;
    @Override
    public void setSession(MirrorSession session) {
        delegate.setSession(session);
    }

    @Override
    public void setProgressListener(ConnectionInfo l) {
        delegate.setProgressListener(l);
    }

    @Override
    public void connect(String model, DeviceListener listener) {
        delegate.connect(model, listener);
    }

    @Override
    public void disconnect(String model, DeviceListener listener) {
        delegate.disconnect(model, listener);
    }

    @Override
    public boolean checkIntent(Intent data, String deviceModel) {
        return delegate.checkIntent(data, deviceModel);
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public void setMode(int mode) {
        delegate.setMode(mode);
    }

    @Override
    public void startMirror(Intent data, DeviceListener listener) {
        delegate.startMirror(data, listener);
    }

    /**
     * Hands the extras array on as the varargs array itself, so the delegate sees the same
     * arguments.
     */
    @Override
    public Object invoke(int type, Object... extras) {
        return delegate.invoke(type,extras);
    }
}
