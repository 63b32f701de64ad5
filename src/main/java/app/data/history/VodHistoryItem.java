package app.data.history;

import com.ad.xxx.mainapp.entity.play.VodHistory;

import java.util.List;

/**
 * One video as the server lists it; history is the saved watch state, null until assigned.
 */
public class VodHistoryItem {

        public VodHistory history;

        public int id;
        public String name;
        public String pic;
        /** Update text, e.g. "更新至10集". */
        public String remarks;
        /** Finished text, e.g. "完结"; empty while the video is still running. */
        public String isOver;
        public String actor;
        public String director;
        public String type;
        public String area;
        public String year;
        /** The intro text. */
        public String content;
        /** The play sources, each with its episodes; only the detail call fills them. */
        public List<HistoryFlags> sources;
        /** Related videos; only the detail call fills them. */
        public List<VodHistoryItem> related;

        public VodHistoryItem() {
        }
}
