/*
 * Gets the status and receiver of each resolved pin-code or URL connect.
 */
package zenleren.control;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * Told of the receiver that a pin-code or URL connect (option 1048611) resolved, or of its failure.
 */
public interface ServiceListener {
    void onServiceResolved(int status, LelinkServiceInfo info);
}
