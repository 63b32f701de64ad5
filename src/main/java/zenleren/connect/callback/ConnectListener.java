/*
 * Callbacks for a connect attempt: a controller on success, a CastTag on failure, or the
 * parameters for a retry.
 */
package zenleren.connect.callback;

import zenleren.control.CastTag;
import zenleren.control.DeviceListener;

public interface ConnectListener {
    void onSuccess(DeviceListener controller);

    void onError(CastTag error);

    void onRetry(ConnectParams params);
}
