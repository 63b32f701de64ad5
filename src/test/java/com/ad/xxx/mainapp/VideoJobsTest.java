/*
 * Covers the video app's main screens from launch: the pager and its pages, the home feed's paging
 * and refresh, opening a play screen from a card, filtering a category tab, the discover groups,
 * and the update dialog. Tests start the app through startVideoApp, reach fragments through the
 * activity's public lists and read results from adapters. The helpers at the end reduce adapter
 * data to headers or ids and click filter options by their text.
 */
package com.ad.xxx.mainapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ad.xxx.mainapp.business.feed.GridItemAdapter;
import com.ad.xxx.mainapp.business.feed.discover.HorizontalItemView;
import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.ad.xxx.mainapp.main.MainActivity;
import com.ad.xxx.mainapp.widget.filter.FilterPanel;
import com.azhon.appupdate.manager.DownloadManager;
import com.azhon.appupdate.service.DownloadService;

import app.data.history.VodHistoryItem;
import app.home.hot.SpecialSectionEntity;
import app.home.subject.SubjectFragment;
import app.main.ui.MainFragment;
import feed.discover.DiscoverFragment;
import feed.home.HomeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The video app's start, home, category, discover and update jobs, from its launcher. */
public class VideoJobsTest extends VideoTestBase {

    @Test
    public void splashOpensMainScreenWithItsPages() {
        MainActivity main = startVideoApp();
        // The main activity has three pages: 0 is home, 1 is discover and 2 is the user tab.
        assertEquals(3, main.pagerAdapter.getCount());
        assertTrue(main.fragments.get(0) instanceof MainFragment);
        assertTrue(main.fragments.get(1) instanceof DiscoverFragment);
        MainFragment home = (MainFragment) main.fragments.get(0);
        // 首页, then one tab per category of the server, each with its key
        assertEquals(4, home.fragments.size());
        assertEquals("tv", home.fragments.get(2).getArguments().getString("key_entiry"));
    }

    @Test
    public void homeShowsAnnouncementsSectionsAndPagesToTheEnd() {
        MainActivity main = startVideoApp();
        HomeFragment home = (HomeFragment) ((MainFragment) main.fragments.get(0)).fragments.get(0);
        assertTrue(home.publicText.getText().toString().startsWith("公告："));
        // page 1 fills the list and its end asks for page 2, the last one
        scrollToEnd(home.recyclerView);
        List<String> all = Arrays.asList("热门推荐", "最新电影", "追剧时间");
        assertEquals(all, headers(home.adapter.getData()));
        // after the last page load-more asks nothing more
        scrollToEnd(home.recyclerView);
        assertEquals(all, headers(home.adapter.getData()));

        // pull to refresh starts again from page 1 and replaces the list
        ((SwipeRefreshLayout.OnRefreshListener) home).onRefresh();
        idle();
        scrollToEnd(home.recyclerView);
        assertEquals(all, headers(home.adapter.getData()));
        assertEquals(2, ((feed.home.HomePresenter) home.presenter).pageIndex);
        assertFalse(home.refreshLayout.isRefreshing());
    }

    @Test
    public void homeVideoOpensItsPlayScreen() {
        MainActivity main = startVideoApp();
        HomeFragment home = (HomeFragment) ((MainFragment) main.fragments.get(0)).fragments.get(0);
        home.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.h_item_img).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        // Home data index 1 is the first video under the first header, and its id must be sent as
        // the vod extra.
        VodHistoryItem first = (VodHistoryItem) ((SpecialSectionEntity) home.adapter.getData().get(1)).t;
        assertEquals(first.id, intent.getIntExtra("vod", 0));
    }

    @Test
    public void categoryTabFilterShowsOnlyMatchingVideos() {
        SubjectFragment movies = openMovies();
        // Unfiltered, the tab lists ids 1 to 8. 动作 in row 0 keeps 1, 3, 5 and 8, and 大陆 in row 1
        // narrows them to 1 and 3, so the two rows combine.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8), ids(movies.adapter));

        clickOption(movies.filterPanel, 0, "动作");
        assertEquals(Arrays.asList(1, 3, 5, 8), ids(movies.adapter));
        clickOption(movies.filterPanel, 1, "大陆");
        assertEquals(Arrays.asList(1, 3), ids(movies.adapter));
    }

    @Test
    public void discoverShowsItsGroups() {
        MainActivity main = startVideoApp();
        main.viewPager.setCurrentItem(1);
        idle();
        DiscoverFragment discover = (DiscoverFragment) main.fragments.get(1);
        assertEquals(2, discover.pages.size());
        RecyclerView list = (RecyclerView) discover.pages.get(0).rootView;
        // Child 0 of the first discover page's list is a HorizontalItemView titled 口碑佳作 with four
        // items.
        HorizontalItemView row = (HorizontalItemView) list.getChildAt(0);
        assertEquals("口碑佳作", row.getTitleView().getText().toString());
        assertEquals(4, row.adapter.getItemCount());
    }

    @Test
    public void updateDialogOffersTheNewerVersionAndDownloadsIt() {
        startVideoApp();
        // Launch shows the update dialog, and its positive button starts DownloadService with an
        // apk URL and a fixed file name.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertTrue(DownloadManager.manager.apkUrl.endsWith(".apk"));
        assertEquals("com_sample_xbvideo.apk", DownloadManager.manager.apkName);
    }

    @Test
    public void noUpdateDialogForTheLatestVersion() {
        // With the installed versionName set to 1.1, launch must create no dialog at all.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .versionName = "1.1";
        startVideoApp();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Collects header texts in list order; every item must be a SpecialSectionEntity or the cast
     * fails.
     */
    static List<String> headers(List<?> data) {
        List<String> headers = new ArrayList<>();
        for (Object item : data) {
            if (((SpecialSectionEntity) item).isHeader) {
                headers.add(((SpecialSectionEntity) item).header);
            }
        }
        return headers;
    }

    static List<Integer> ids(GridItemAdapter adapter) {
        List<Integer> ids = new ArrayList<>();
        for (VodHistoryItem item : adapter.getData()) {
            ids.add(item.id);
        }
        return ids;
    }

    /** Taps the option with that text in the filter panel's row. */
    static void clickOption(FilterPanel panel, int row, String text) {
        // The panel's child at that row holds the options as TextViews inside its first child.
        // When no text matches, an AssertionError is thrown so a renamed option fails instead of
        // silently skipping the filter.
        android.view.ViewGroup options = (android.view.ViewGroup)
                ((android.view.ViewGroup) panel.getChildAt(row)).getChildAt(0);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((TextView) options.getChildAt(i)).getText().toString().equals(text)) {
                options.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no option " + text);
    }
}
