/*
 * The SDK's entry point for connections: the session and progress listener, model-based connect
 * and disconnect, reading an intent's receiver (startMirror) or checking it (checkIntent), the
 * browse mode and release. It also inherits the generic option calls of CommandInvoker.
 */
package zenleren.browse;

import android.content.Intent;

import zenleren.control.CommandInvoker;
import zenleren.control.ConnectionInfo;
import zenleren.control.DeviceListener;
import zenleren.control.MirrorSession;

/**
 * The SDK's service manager: init (setProgressListener), pin/URL connect, NFC read (startMirror)
 * and write (checkIntent), browse (setMode) and the generic option entry point (invoke).
 */
public interface ServiceManager extends CommandInvoker {

    void setSession(MirrorSession session);

    void setProgressListener(ConnectionInfo l);

    void connect(String model, DeviceListener listener);

    void disconnect(String model, DeviceListener listener);

    boolean checkIntent(Intent data, String deviceModel);

    void release();

    void setMode(int mode);

    void startMirror(Intent data, DeviceListener listener);
}
