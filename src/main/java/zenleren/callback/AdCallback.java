package zenleren.callback;

/**
 * Interface with no members.
 */
public interface AdCallback {
}
