package app.data.rank;

/**
 * Has only an empty constructor.
 */
public class RankOrder {
    public RankOrder() {
    }
}
