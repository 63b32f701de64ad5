/*
 * Holds one process-wide int-keyed string map, created empty when the class loads.
 */
package zenleren.cache;

import android.util.SparseArray;

public class SparseStringCache {
    public static SparseArray<String> cache;

    static {
        cache = new SparseArray<>();
    }
}
