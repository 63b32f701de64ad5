package app.data.model;

/**
 * Generic marker type with no members; the type parameter carries no state.
 */
public class DataHolder<T> {
}
