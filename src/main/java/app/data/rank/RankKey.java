package app.data.rank;

/**
 * One change of the user's points: what for, when (ms), and by how much (negative when spent).
 */
public class RankKey {
    public String desc;
    public long time;
    public int count;
}
