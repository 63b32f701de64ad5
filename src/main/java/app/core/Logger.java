/*
 * A tag-and-message sink; the implementation decides where the lines go.
 */
package app.core;

/** The logger {@code HashUtil.logMessage} hands its messages to, when one is set. */
public interface Logger {

    void log(String tag, String message);
}
