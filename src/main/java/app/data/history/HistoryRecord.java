package app.data.history;

import java.util.List;

/**
 * One video category: a tab of the home screen, with the filter options of its page.
 */
public class HistoryRecord {
    public String key;
    public String name;
    /** Sub-category options of the filter panel ("全部" is added before them). */
    public List<String> categories;
    /** Region options of the filter panel ("全部" is added before them). */
    public List<String> regions;

    public HistoryRecord() {
    }
}
