package app.data.rank;

/**
 * A VIP package: priority is its VIP days, position its cost in points. Sorts ascending by days.
 */
public class PriorityItem implements Comparable {
    public int priority;
    public int position;

    @Override
    public int compareTo(Object o) {
        // Subtraction can overflow for priorities far apart, e.g. MIN_VALUE against 1, flipping
        // the sign.
        return this.priority - ((PriorityItem)o).priority;
    }
}
