/*
 * An IOException subtype with only the four usual constructors, so callers can catch it separately
 * from other I/O errors.
 */
package app.download.error;

import java.io.IOException;

public class DownloadIoException extends IOException {

    public DownloadIoException() {
    }

    public DownloadIoException(String message) {
        super(message);
    }

    public DownloadIoException(String message, Throwable cause) {
        super(message, cause);
    }

    public DownloadIoException(Throwable cause) {
        super(cause);
    }
}
