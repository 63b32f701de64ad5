package app.data.history;

import com.ad.xxx.mainapp.entity.play.VodHistory;

/**
 * Wraps one VodHistory reference, null until assigned.
 */
public class VodHistoryItem {

        public VodHistory history;

        public VodHistoryItem() {
        }
}
