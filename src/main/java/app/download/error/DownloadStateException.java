/*
 * Another IOException subtype with the same four constructors (none, message, cause, or both), so
 * it can be caught on its own.
 */
package app.download.error;

import java.io.IOException;

public class DownloadStateException extends IOException {
    public DownloadStateException() {
    }

    public DownloadStateException(String message) {
        super(message);
    }

    public DownloadStateException(String message, Throwable cause) {
        super(message, cause);
    }

    public DownloadStateException(Throwable cause) {
        super(cause);
    }
}
