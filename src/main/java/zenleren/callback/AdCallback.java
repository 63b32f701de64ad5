package zenleren.callback;

import com.hpplay.sdk.source.browse.api.AdInfo;

/**
 * Told of the interactive ad the cloud answered for an IM ad message (AdRequester).
 */
public interface AdCallback {
    void onAdLoaded(AdInfo info);
}
