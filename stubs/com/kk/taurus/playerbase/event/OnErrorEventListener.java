/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.event.OnErrorEventListener (library not
 * served).
 */
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    int ERROR_EVENT_DATA_PROVIDER_ERROR = -88000;
    int ERROR_EVENT_COMMON = -88011;
    int ERROR_EVENT_UNKNOWN = -88012;
    int ERROR_EVENT_IO = -88016;

    void onErrorEvent(int eventCode, Bundle bundle);
}
