package app.data.rank;

/**
 * Has only an empty constructor.
 */
public class RankEntry {
    public RankEntry() {
    }
}
