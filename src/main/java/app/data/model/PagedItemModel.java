/*
 * Adds nothing to PagedModel and reuses its paging presenter as it is.
 */
package app.data.model;

public class PagedItemModel<V> extends PagedModel<V> {
}
