/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.provider.IDataProvider (library not
 * served): resolves a DataSource before it is played.
 */
package com.kk.taurus.playerbase.provider;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;

public interface IDataProvider {
    int PROVIDER_CODE_SUCCESS_MEDIA_DATA = -77001;
    int PROVIDER_CODE_EXTRA_SUCCESS = -77002;
    int PROVIDER_CODE_DATA_PROVIDER_ERROR = -77003;

    void handleSourceData(DataSource sourceData);

    void setOnProviderListener(OnProviderListener onProviderListener);

    void cancel();

    void destroy();

    interface OnProviderListener {
        void onProviderDataStart();

        /** code -77001: bundle's EventKey.SERIALIZABLE_DATA holds the resolved DataSource. */
        void onProviderDataSuccess(int code, Bundle bundle);

        void onProviderError(int code, Bundle bundle);
    }
}
