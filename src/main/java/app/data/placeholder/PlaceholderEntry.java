package app.data.placeholder;

/**
 * One hot search word.
 */
public class PlaceholderEntry {
    public String name;
}
