/*
 * A thread that checks a list of receivers one at a time in list order and reports each result to
 * the listener. The list is copied at construction, and the listener can be cleared from another
 * thread to stop the round early. Callers can poll finished to learn that the round is over,
 * however it ended.
 */
package zenleren.interact;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

import app.device.util.ServiceChecker;
import app.log.upload.ZenlerenLog;
import zenleren.control.EventListener;

/**
 * Checks, one after the other, whether each receiver of a list answers on its address, and tells
 * the listener of each: event 1 with the receiver when it answers, 0 when it does not. Interrupting
 * the thread, or clearing the listener, ends the round; finished is set when the thread ends.
 */
public class InteractThread extends Thread {
    public volatile EventListener listener;
    public volatile boolean finished;
    public final List<LelinkServiceInfo> services;

    public InteractThread(EventListener listener, List list) {
        super("InteractThread");
        this.listener = listener;
        // The copy keeps later changes to the caller's list out of a round that is already
        // running.
        this.services = new ArrayList<LelinkServiceInfo>(list);
    }

    @Override
    public void run() {
        try {
            for (LelinkServiceInfo info : services) {
                if (isInterrupted() || listener == null) {
                    return;
                }
                // A null entry is not checked and is reported as offline, with a null receiver.
                boolean online = info != null && ServiceChecker.isOnline(info.getUid(), info.getIp(), info.getPort());
                // The listener is read once into a local, so clearing it between the check and the
                // call cannot cause a null dereference.
                EventListener current = listener;
                if (current != null && !isInterrupted()) {
                    current.onEvent(online ? 1 : 0, info);
                }
            }
        } catch (Exception e) {
            ZenlerenLog.error("InteractThread", e);
        } finally {
            // Set in finally, so it becomes true even when a check throws.
            finished = true;
        }
    }
}
