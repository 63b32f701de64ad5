/*
 * Passes the finished request of a monitor job on to the reporter it was built with, so one
 * reporter can count the answers of many requests.
 */
package sdk.report;

import net.jalvovia.HttpParameter;
import net.jalvovia.JobCallback;

/**
 * Hands a monitor request's answer to its reporter.
 */
public class MonitorCallback implements JobCallback {
    public final MonitorReporter reporter;

    public MonitorCallback(MonitorReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onComplete(HttpParameter param) {
        // Only relays the call; any counting happens in the reporter.
        reporter.onResult(param);
    }
}
