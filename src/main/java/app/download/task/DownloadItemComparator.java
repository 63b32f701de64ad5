/*
 * Orders DownloadItem objects ascending by their order field, by subtracting the two values.
 */
package app.download.task;

import com.ad.xxx.mainapp.download.data.DownloadItem;

import java.util.Comparator;

public final class DownloadItemComparator implements Comparator {
    public static final DownloadItemComparator INSTANCE = new DownloadItemComparator();

    @Override
    public final int compare(Object a, Object b) {
        DownloadItem item = (DownloadItem) a;
        DownloadItem item2 = (DownloadItem) b;
        // For example, orders 3 and 5 give -2, so the item with order 3 sorts first.
        return item.order - item2.order;
    }
}
