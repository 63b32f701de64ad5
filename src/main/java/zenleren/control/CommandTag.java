package zenleren.control;

/**
 * Marker interface with no members.
 */
public interface CommandTag {
}
