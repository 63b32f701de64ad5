/*
 * Reports whether a start request went through; onFailure carries the cause.
 */
package app.common;

/** The outcome of a start request: {@code onSuccess} once it went through, {@code onFailure} with what failed. */
public interface ResultCallback {

    void onSuccess();

    void onFailure(Throwable t);
}
