/*
 * Drives the video app's list screens end to end under Robolectric. Each test starts the launcher
 * through VideoTestBase, taps a control, reads the next recorded Intent from the application
 * shadow and builds the target activity from it by hand. Network replies come from the content
 * server started before each test. idle() advances the main looper so that posted loads land
 * before the asserts. The private helpers tapTopBar and openSearch share this launch, tap and
 * follow path, and ids flattens search results to their ids for comparison.
 */
package com.ad.xxx.mainapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.business.feed.more.MoreActivity;
import com.ad.xxx.mainapp.business.search.SearchActivity;
import com.ad.xxx.mainapp.business.share.ShareActivity;
import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.ad.xxx.mainapp.main.MainActivity;

import app.data.history.VodHistoryItem;
import app.data.placeholder.PlaceholderEntry;
import app.search.click.SearchFragment;
import feed.home.HomeFragment;
import feed.more.MoreFragment;
import app.main.ui.MainFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The "more" list of a section, search and the share-app screen. */
public class VideoListsTest extends VideoTestBase {

    /**
     * Follows the first home section's more button into MoreActivity and pages its grid until no
     * page is left.
     */
    @Test
    public void sectionMoreListPagesToTheEnd() {
        MainActivity main = startVideoApp();
        // The launcher's first fragment must be a MainFragment whose first page is the home feed;
        // if that order changes, either cast throws ClassCastException.
        HomeFragment home = (HomeFragment) ((MainFragment) main.fragments.get(0)).fragments.get(0);
        // Row 0 of the home list is the first section, so its h_s_more button is the one clicked.
        // The click only records an Intent; nothing starts until that Intent is built below.
        home.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.h_s_more).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric does not launch the recorded activity itself, so the Intent is replayed
        // through buildActivity, and setup() runs create, start and resume.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        // Lets the first page, posted to the main looper, arrive before the fragment is read.
        idle();
        MoreFragment list = (MoreFragment) more.getSupportFragmentManager().getFragments().get(0);
        assertEquals("热门推荐", ((TextView) more.findViewById(R.id.title_center_title)).getText().toString());
        // The first scroll asks for the last page. The second scroll reaches the end again after
        // that page arrived, and the count below stays 8 only if this extra request adds nothing.
        scrollToEnd(list.recyclerView);
        scrollToEnd(list.recyclerView);
        // section 1 holds 8 videos: page 1 (6) and the last page (2), nothing after
        assertEquals(8, list.gridAdapter.getData().size());
    }

    /**
     * Hot words show first; a typed query replaces them with results, and tapping a result opens
     * the player for that video.
     */
    @Test
    public void searchShowsHotWordsThenResultsAndOpensAResult() {
        SearchFragment search = openSearch();
        List<PlaceholderEntry> hot = search.hotView.getAdapter().getData();
        // The server sends 10 hot words, and row 0's index label reads 1, so the label is the
        // 1-based position.
        assertEquals(10, hot.size());
        RecyclerView hotList = search.hotView.recyclerView;
        View first = hotList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", ((TextView) first.findViewById(R.id.search_h_i_index)).getText().toString());

        // Here the query is submitted with the search button; blankOrUnknownWordsFindNothing
        // covers the keyboard's search action.
        search.searchEdit.setText("tom");
        search.getView().findViewById(R.id.search_btn_search).performClick();
        idle();
        // Once results arrive, the hot word panel is hidden rather than left above them.
        assertEquals(View.GONE, search.hotView.getVisibility());
        // The query tom matches videos 2 and 7, in that order in the adapter.
        assertEquals(Arrays.asList(2, 7), ids(search.searchAdapter.getData()));
        RecyclerView results = search.getView().findViewById(R.id.search_list);
        // Position 1 holds video 7, so the started Intent must carry 7 in its vod extra; the
        // default of 0 would mean the extra is missing.
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(7, play.getIntExtra("vod", 0));
    }

    /**
     * A blank query leaves the hot word panel visible, and an unknown word gives an empty result
     * list.
     */
    @Test
    public void blankOrUnknownWordsFindNothing() {
        SearchFragment search = openSearch();
        search.searchEdit.setText("   ");
        // onEditorAction with IME_ACTION_SEARCH submits the text as the keyboard's search key
        // would.
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(View.VISIBLE, search.hotView.getVisibility());
        search.searchEdit.setText("zzz");
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(0, search.searchAdapter.getData().size());
    }

    /**
     * The share button sits in the home top bar. The share page prints the site_url string after
     * its label and shows an image with a bitmap behind it.
     */
    @Test
    public void shareScreenShowsTheSiteAndItsCode() {
        Intent intent = tapTopBar(R.id.search_btn_share);
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        idle();
        String site = RuntimeEnvironment.getApplication().getString(R.string.site_url);
        assertEquals("官网：" + site, ((TextView) share.findViewById(R.id.share_c_web)).getText().toString());
        ImageView code = share.findViewById(R.id.share_scan_code);
        // The cast throws if the image was set from any drawable other than a BitmapDrawable, so
        // this also pins how the code image is supplied.
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
    }

    /** The launcher, then a tap on the home page's top bar button. */
    private static Intent tapTopBar(int buttonId) {
        MainActivity main = startVideoApp();
        main.findViewById(buttonId).performClick();
        // Returns only the recorded start; callers build the activity themselves.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Opens search through the home page's fake search box and returns the fragment that holds the
     * search UI.
     */
    private static SearchFragment openSearch() {
        Intent intent = tapTopBar(R.id.search_fake_btn);
        // Fails at once if the fake box starts anything other than SearchActivity.
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        idle();
        // Index 0 of the activity's fragments must be the SearchFragment, or the cast throws.
        return (SearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Maps result items to their ids in list order, so assertions can compare against a plain list
     * such as [2, 7].
     */
    private static List<Integer> ids(List<VodHistoryItem> items) {
        List<Integer> ids = new ArrayList<>();
        for (VodHistoryItem item : items) {
            ids.add(item.id);
        }
        return ids;
    }
}
