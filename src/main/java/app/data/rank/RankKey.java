package app.data.rank;

/**
 * Type with no members.
 */
public class RankKey {
}
