package app.data.model;

/**
 * One page of a list: the items, the page number and the number of pages.
 */
public class DataHolder<T> {
    public T list;
    public int page;
    public int pageCount;
}
