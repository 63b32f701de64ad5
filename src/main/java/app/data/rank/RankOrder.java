package app.data.rank;

/**
 * A user invited by the signed-in user: its name and when it joined (ms).
 */
public class RankOrder {
    public String name;
    public long time;

    public RankOrder() {
    }
}
