/*
 * Wraps a list entry with a selection flag and a free extra slot.
 */
package app.download.edit;

public class SelectableItem<T> {

    public boolean selected;
    public Object extra;
    public T data;

    public SelectableItem(T data) {
        this.data = data;
    }

}
