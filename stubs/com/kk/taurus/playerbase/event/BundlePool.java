/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.event.BundlePool (library not served).
 */
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public class BundlePool {
    /** A fresh bundle for one event (the library recycles a few; a new one is as good). */
    public static Bundle obtain() {
        return new Bundle();
    }
}
