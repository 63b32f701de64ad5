/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.provider.BaseDataProvider (library not
 * served): reports the stages of a resolution to the listener the video view sets.
 */
package com.kk.taurus.playerbase.provider;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;

public abstract class BaseDataProvider implements IDataProvider {
    private OnProviderListener onProviderListener;

    @Override
    public final void setOnProviderListener(OnProviderListener onProviderListener) {
        this.onProviderListener = onProviderListener;
    }

    protected final void onProviderDataStart() {
        if (onProviderListener != null) onProviderListener.onProviderDataStart();
    }

    /** The resolved item: the view plays it. */
    protected final void onProviderMediaDataSuccess(DataSource dataSource) {
        Bundle bundle = BundlePool.obtain();
        bundle.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
        if (onProviderListener != null) {
            onProviderListener.onProviderDataSuccess(PROVIDER_CODE_SUCCESS_MEDIA_DATA, bundle);
        }
    }

    protected final void onProviderExtraDataSuccess(int code, Bundle bundle) {
        if (onProviderListener != null) onProviderListener.onProviderDataSuccess(code, bundle);
    }

    protected final void onProviderError(int code, Bundle bundle) {
        if (onProviderListener != null) onProviderListener.onProviderError(code, bundle);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void destroy() {
        onProviderListener = null;
    }
}
