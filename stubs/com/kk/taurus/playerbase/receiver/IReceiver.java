/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.IReceiver (library not served):
 * a part of the player UI that hears player, error and receiver events.
 */
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface IReceiver {
    void bindGroup(ReceiverGroup receiverGroup);

    void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener);

    void bindStateGetter(PlayerStateGetter stateGetter);

    void onReceiverBind();

    void onReceiverUnBind();

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    void onReceiverEvent(int eventCode, Bundle bundle);

    /** An event addressed to this receiver by key; the answer goes back to the sender. */
    Bundle onPrivateEvent(int eventCode, Bundle bundle);

    String getKey();
}
