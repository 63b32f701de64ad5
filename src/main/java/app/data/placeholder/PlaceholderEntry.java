package app.data.placeholder;

/**
 * Type with no members.
 */
public class PlaceholderEntry {
}
