/*
 * An empty type with only a no-argument constructor and no data.
 */
package app.data.history;

public class HistoryEntry {
    public HistoryEntry() {
    }
}
