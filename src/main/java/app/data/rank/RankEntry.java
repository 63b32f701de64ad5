package app.data.rank;

/**
 * A collected video: its id, name and cover.
 */
public class RankEntry {
    public int vodId;
    public String name;
    public String pic;

    public RankEntry() {
    }
}
