/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.OnReceiverEventListener (library
 * not served): the host hears what receivers send.
 */
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface OnReceiverEventListener {
    void onReceiverEvent(int eventCode, Bundle bundle);
}
