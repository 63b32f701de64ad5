/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.BaseReceiver (library not served).
 */
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;

public abstract class BaseReceiver implements IReceiver {
    private final Context context;
    private ReceiverGroup receiverGroup;
    private OnReceiverEventListener onReceiverEventListener;
    private PlayerStateGetter stateGetter;
    private String key;

    public BaseReceiver(Context context) {
        this.context = context;
    }

    protected final Context getContext() {
        return context;
    }

    @Override
    public final void bindGroup(ReceiverGroup receiverGroup) {
        this.receiverGroup = receiverGroup;
    }

    @Override
    public final void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        this.onReceiverEventListener = onReceiverEventListener;
    }

    @Override
    public final void bindStateGetter(PlayerStateGetter stateGetter) {
        this.stateGetter = stateGetter;
    }

    /**
     * With no group bound, this stub returns a new, unshared GroupValue on each call, so values
     * put in it are lost; the library reads the bound group's value instead.
     */
    protected final GroupValue getGroupValue() {
        return receiverGroup == null ? new GroupValue() : receiverGroup.getGroupValue();
    }

    protected final PlayerStateGetter getPlayerStateGetter() {
        return stateGetter;
    }

    /** Sends an event to the host and to the other receivers of the group. */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (onReceiverEventListener != null) onReceiverEventListener.onReceiverEvent(eventCode, bundle);
    }

    /** Sends an event to the one receiver of the group with that key and returns its answer. */
    protected final Bundle notifyReceiverPrivateEvent(String key, int eventCode, Bundle bundle) {
        if (receiverGroup == null) return null;
        IReceiver receiver = receiverGroup.getReceiver(key);
        return receiver == null ? null : receiver.onPrivateEvent(eventCode, bundle);
    }

    @Override
    public void onReceiverBind() {
    }

    @Override
    public void onReceiverUnBind() {
    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        return null;
    }

    final void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }
}
