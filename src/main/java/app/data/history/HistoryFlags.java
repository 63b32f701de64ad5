package app.data.history;

import java.util.ArrayList;
import java.util.List;

/**
 * One play source of a video: its name, the encrypt type the play-URL call needs, whether its
 * episodes may be downloaded, and its episodes.
 */
public class HistoryFlags {
    public String name;
    public String playerEncryptType;
    public boolean downloadable;
    public List<Status> chapters = new ArrayList<>();

    /**
     * One episode of a source; enabled marks the one that is playing.
     */
    public static class Status {
        public String name;
        public String url;
        public boolean enabled;
    }
}
