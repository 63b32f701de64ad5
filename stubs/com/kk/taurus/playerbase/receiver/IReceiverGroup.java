/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.IReceiverGroup (library not
 * served).
 */
package com.kk.taurus.playerbase.receiver;

public interface IReceiverGroup {
    interface OnGroupValueUpdateListener {
        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }

    interface OnReceiverGroupChangeListener {
        void onReceiverAdd(String key, IReceiver receiver);

        void onReceiverRemove(String key, IReceiver receiver);
    }
}
