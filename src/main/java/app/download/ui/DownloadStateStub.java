package app.download.ui;

/**
 * Empty class with no members.
 */
public class DownloadStateStub {
}
