/*
 * Orders files newest first by last-modified time, so sorting a list and cutting its tail drops
 * the oldest.
 */
package app.common;

import java.io.File;
import java.util.Comparator;

/** Newest file first (by last-modified time), so a trim keeps the newest ones. */
public class FileComparator implements Comparator<File> {

    @Override
    public int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
