/*
 * Receives one page of list items, or an error message, from a paged load.
 */
package feed.list;

import java.util.List;

public interface FeedCallback {
    void onError(String message);

    void onPageLoaded(List items, int currentPage, int total);
}
