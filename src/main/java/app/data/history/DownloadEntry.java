package app.data.history;

import java.util.List;

/**
 * A titled group of videos: a home section or a discover group.
 */
public class DownloadEntry {
    public int id;
    public String title;
    public List<VodHistoryItem> vods;

    public DownloadEntry() {
    }
}
