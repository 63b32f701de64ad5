/*
 * Drives the video app through Robolectric as a user would: it opens a home-row video, taps
 * episodes in the download picker, runs the DownloadService each tap starts, and lets Aria
 * download until its completed-task list reaches the expected size. Tests then check the files
 * written, the list screens, the offline proxy, deletion, and stop and resume. The static helpers
 * at the end are shared with DownloadRulesTest, which imports them. Because Aria keeps its
 * records, cleanAria runs before and after every test.
 */
package com.ad.xxx.mainapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ad.xxx.mainapp.business.video.OfflinePlayActivity;
import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.ad.xxx.mainapp.download.activity.Download2Activity;
import com.ad.xxx.mainapp.download.activity.DownloadActivity;
import com.ad.xxx.mainapp.download.state.DownloadStateActivity;
import com.ad.xxx.mainapp.download2.oldversion.OldVersionDownload2Activity;
import com.ad.xxx.mainapp.download2.oldversion.OldVersionDownloadActivity;
import com.ad.xxx.mainapp.download.DownloadPopupWindow;
import com.ad.xxx.mainapp.download.data.DownloadItem;
import com.ad.xxx.mainapp.download2.DownloadService;
import com.ad.xxx.mainapp.main.MainActivity;
import com.ad.xxx.mainapp.widget.SpeechProgressBar;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.TaskRecord;
import com.arialyy.aria.core.ThreadRecord;
import com.arialyy.aria.core.download.M3U8Entity;
import com.arialyy.aria.orm.DbEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;
import com.google.gson.Gson;

import app.download.edit.SelectableItem;
import app.download.list.DownloadListFragment;
import app.main.ui.MainFragment;
import app.usercenter.ui.UserFragment;
import app.util.AppHelper;
import d.app.main.module.download.model.DownloadRecord;
import feed.home.HomeFragment;
import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The download jobs: picking episodes on the play screen, the download lists, offline play. */
public class DownloadJobsTest extends VideoTestBase {

    /** Aria's database lives as long as the test JVM: each test starts without tasks. */
    @Before
    @After
    public void removeTasks() {
        cleanAria();
    }

    /**
     * Static so that DownloadRulesTest's own hooks can call it. It clears entities, M3U8 entities,
     * task records and thread records.
     */
    static void cleanAria() {
        DbEntity.clean(DownloadEntity.class);
        DbEntity.clean(M3U8Entity.class);
        DbEntity.clean(TaskRecord.class);
        DbEntity.clean(ThreadRecord.class);
    }

    @Test
    public void pickedEpisodesBecomeTasksThatCompleteIntoFiles() {
        // Home row 2 is the video whose group id 9 and title are asserted below. Its picker offers
        // four episodes.
        PlayActivity play = openPlayScreen(2);
        DownloadPopupWindow picker = openPicker(play);
        assertEquals(4, picker.adapter.getItemCount());
        pick(picker, 0);
        pick(picker, 1);
        // Each pick starts one task. The wait ends once Aria reports both tasks complete, or fails
        // after about five seconds.
        waitFor(() -> completed().size() == 2);

        List<DownloadEntity> tasks = completed();
        for (DownloadEntity entity : tasks) {
            // Each task's getStr holds its DownloadItem as JSON, which is how the test reads back
            // the group, title and paths.
            DownloadItem item = new Gson().fromJson(entity.getStr(), DownloadItem.class);
            assertEquals(9, item.groupId);
            assertEquals("琅琊榜", item.title);
            File index = new File(item.m3u8Path);
            assertTrue(index.isFile());
            // The index must sit directly inside the item's filePath directory.
            assertEquals(item.filePath, index.getParent());
            // three segments, and the index lists them
            assertEquals(3, segments(index).size());
            // segments treats every non-comment line of the index as a file path, so these are
            // files on disk, and each must be non-empty.
            for (File segment : segments(index)) assertTrue(segment.length() > 0);
        }
        // the picker marks both episodes done, not the others
        idle();
        assertEquals(View.VISIBLE, stateIcon(picker, 0).getVisibility());
        assertEquals(View.VISIBLE, stateIcon(picker, 1).getVisibility());
        assertEquals(View.GONE, stateIcon(picker, 2).getVisibility());
    }

    @Test
    public void downloadListShowsTheGroupItsEpisodesAndOneEpisodePlaysOfflineThroughTheProxy() throws Exception {
        // Two completed episodes of one video, which the list below must group into one record
        // with taskCount 2.
        downloadEpisodes(2, 0, 1);
        // the lists' entry is the user tab (another issue): the list screen is started directly
        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        idle();
        assertEquals(1, list.adapter.getData().size());
        DownloadRecord group = (DownloadRecord) ((SelectableItem) list.adapter.getData().get(0)).data;
        assertEquals("琅琊榜", group.title);
        assertEquals(2, group.taskCount);
        // no unfinished task: no "正在缓存" header
        assertEquals(1, list.adapter.getHeaderLayoutCount());
        assertEquals(1, list.adapter.getHeaderLayout().getChildCount());

        // open taps the first data row below the headers and builds the screen that the tap
        // started. Its downloadId must be the group id 9.
        Download2Activity episodes = open(list, 0, Download2Activity.class);
        assertEquals(9, episodes.downloadId);
        assertEquals(2, episodes.adapter.getData().size());
        DownloadItem first = (DownloadItem) ((SelectableItem) episodes.adapter.getData().get(0)).data;
        assertEquals("第1集", first.subtitle);

        OfflinePlayActivity player = open(episodes, 0, OfflinePlayActivity.class);
        // The offline player is given a loopback URL on playHelper's port, not the file path.
        String url = player.playController.dataSource.getData();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + player.playHelper.getListeningPort() + "/"));
        // the proxy serves the index with its segments at proxy addresses, and the segments
        String index = fetch(url);
        List<String> lines = new ArrayList<>();
        // Keeps only the URI lines of the playlist and drops tags and blanks, the same rule that
        // segments() applies to a file.
        for (String line : index.split("\n")) if (!line.startsWith("#") && !line.isEmpty()) lines.add(line);
        assertEquals(3, lines.size());
        assertTrue(lines.get(0).startsWith("http://127.0.0.1:"));
        List<File> files = segments(new File(first.m3u8Path));
        // Both sides are byte counts. The body was decoded as ISO-8859-1, which maps each byte to
        // one char, so getBytes with the same charset gives back the exact length.
        assertEquals(files.get(0).length(), fetch(lines.get(0)).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1).length);
    }

    @Test
    public void deletingAGroupRemovesItsTasksAndFiles() {
        downloadEpisodes(2, 0, 1);
        DownloadItem item = new Gson().fromJson(completed().get(0).getStr(), DownloadItem.class);
        // filePath's parent is the group directory, one level above each episode's directory.
        File groupDir = new File(item.filePath).getParentFile();
        assertTrue(groupDir.isDirectory());

        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        idle();
        // Right text, then select-all, then the delete/cancel view: the tap sequence that deletes
        // every group in the list.
        list.titleView.getRightText().performClick();
        list.deletePanel.getSelectAllView().performClick();
        list.deletePanel.getDeleteCancelView().performClick();
        idle();
        // The test waits until Aria's completed list is empty before checking that the directory
        // and the list rows are gone.
        waitFor(() -> completed().isEmpty());
        assertFalse(groupDir.exists());
        assertTrue(list.adapter.getData().isEmpty());
    }

    @Test
    public void oldVersionScreenListsAFolderUnderItsRoot() throws Exception {
        // The folder is made by hand under oldDownloadRoot, with a group directory 老剧 holding
        // ep1/ep1.m3u8 and no Aria task behind it.
        File root = AppHelper.oldDownloadRoot(RuntimeEnvironment.getApplication());
        File episode = new File(root, "老剧/ep1");
        // mkdirs returns false if the directory already exists, so a folder left from an earlier
        // run fails the test here.
        assertTrue(episode.mkdirs());
        java.nio.file.Files.write(new File(episode, "ep1.m3u8").toPath(), "#EXTM3U\n".getBytes());

        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        idle();
        // the old-version tip is the first header
        list.adapter.getHeaderLayout().getChildAt(0).performClick();
        // The click only records the started activity, so the test reads that intent and builds
        // the screen itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OldVersionDownloadActivity old = Robolectric.buildActivity(OldVersionDownloadActivity.class, intent).setup().get();
        idle();
        assertEquals(1, old.adapter.getData().size());
        DownloadRecord record = (DownloadRecord) ((SelectableItem) old.adapter.getData().get(0)).data;
        assertEquals("老剧", record.title);
        // The folder name becomes the record title, and its one subfolder counts as one task.
        assertEquals(1, record.taskCount);

        OldVersionDownload2Activity folder = open(old, 0, OldVersionDownload2Activity.class);
        DownloadItem item = (DownloadItem) ((SelectableItem) folder.adapter.getData().get(0)).data;
        assertEquals("ep1", item.title);
        assertEquals(new File(episode, "ep1.m3u8").getAbsolutePath(), item.m3u8Path);
    }

    @Test
    public void theActiveListStopsARunningTaskAndResumesIt() throws Exception {
        // Aria's stop and resume check the permissions a device holds: INTERNET from the install,
        // the storage group from the play screen's request
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a server that trickles the segment until let go keeps the task running
        CountDownLatch letGo = new CountDownLatch(1);
        // Port 0 takes any free port, and getListeningPort later gives the one that was chosen.
        NanoHTTPD slow = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                // The playlist names one segment, seg0.ts, and ends the list, so the task has
                // exactly one segment to fetch.
                if (session.getUri().endsWith(".m3u8")) {
                    return newFixedLengthResponse(Response.Status.OK, "application/vnd.apple.mpegurl",
                            "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2.0,\nseg0.ts\n#EXT-X-ENDLIST\n");
                }
                // The segment is declared as 1000 bytes, but each read yields one byte after
                // waiting up to 100 ms on letGo. The body therefore takes about 100 seconds until
                // letGo is counted down, after which every read returns at once.
                return newFixedLengthResponse(Response.Status.OK, "video/mp2t", new InputStream() {
                    @Override
                    public int read() {
                        return 'x';
                    }

                    @Override
                    public int read(byte[] b, int off, int len) throws IOException {
                        try {
                            letGo.await(100, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException e) {
                            // read may only throw IOException, so an interrupt is rethrown as
                            // InterruptedIOException.
                            throw new InterruptedIOException();
                        }
                        b[off] = 'x';
                        return 1;
                    }
                }, 1000);
            }
        };
        try {
            slow.start();
            File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download/98/0");
            dir.mkdirs();
            // generateIndexFile has Aria write a local index, and ignoreCheckPermissions lets
            // create go ahead without the permission check.
            Aria.download(this).load("http://127.0.0.1:" + slow.getListeningPort() + "/index.m3u8")
                    .setFilePath(new File(dir, "0.m3u8").getAbsolutePath())
                    .m3u8VodOption(new M3U8VodOption().generateIndexFile()).ignoreCheckPermissions().create();

            // the user tab's "正在缓存" entry opens the active list
            UserFragment tab = UserTestBase.startUserTab(startVideoApp());
            // The first child of the user tab's download list is tapped, and next builds the
            // DownloadStateActivity that the tap started.
            tab.downloadItem.recyclerView.getChildAt(0).performClick();
            DownloadStateActivity active = UserTestBase.next(DownloadStateActivity.class);
            // The first tap waits until the task reports state 4, so the stop acts on a task in
            // that state.
            waitFor(() -> rowState(active) == 4);

            // a tap stops the running task, the row shows it stopped
            row(active).performClick();
            waitFor(() -> stateText(active).equals("停止"));
            // Once the label changes, the entity's state must also read 2, which ties the text to
            // Aria's record.
            assertEquals(2, rowState(active));

            // letGo is released before the resume tap so the remaining bytes arrive at once.
            // Otherwise completion could not fit in waitFor's five seconds.
            letGo.countDown();
            row(active).performClick();
            // resumed, it downloads the rest and completes
            waitFor(() -> completed().size() == 1);
        } finally {
            // Counted down again in finally, which does nothing if it is already zero. This way a
            // failed assertion does not leave the server's reads waiting when stop is called.
            letGo.countDown();
            slow.stop();
        }
    }

    // --- the user's steps ---

    /** Picks the episodes of the home row's video and waits until all its tasks are complete. */
    static PlayActivity downloadEpisodes(int homeRow, int... episodes) {
        PlayActivity play = openPlayScreen(homeRow);
        DownloadPopupWindow picker = openPicker(play);
        for (int episode : episodes) pick(picker, episode);
        // The count must equal the number of picks, which holds only because cleanAria leaves no
        // completed task before the call.
        waitFor(() -> completed().size() == episodes.length);
        idle();
        return play;
    }

    /** Taps the row's background in a download list: returns the screen it opens. */
    static <A extends android.app.Activity> A open(DownloadListFragment list, int row, Class<A> next) {
        list.listView.scrollToPosition(0);
        idle();
        // Adapter positions include header layouts, so data row n is at n plus
        // getHeaderLayoutCount(). The scroll above brings row 0 on screen, because an unbound row
        // gives a null holder here.
        View rowView = list.listView.findViewHolderForAdapterPosition(
                row + list.adapter.getHeaderLayoutCount()).itemView;
        assertNotNull(rowView);
        rowView.findViewById(R.id.his_item_bg_view).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        A screen = Robolectric.buildActivity(next, intent).setup().get();
        idle();
        return screen;
    }

    static String fetch(String url) throws Exception {
        // Reads the whole body and decodes it as ISO-8859-1, so binary segment bytes survive as
        // one char each.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
        }
    }

    /** From the launcher: the home row's video opens its play screen. */
    static PlayActivity openPlayScreen(int homeRow) {
        MainActivity main = startVideoApp();
        HomeFragment home = (HomeFragment) ((MainFragment) main.fragments.get(0)).fragments.get(0);
        // The tap lands on the row's image. If the row is not bound, the null holder throws
        // NullPointerException.
        home.recyclerView.findViewHolderForAdapterPosition(homeRow).itemView.findViewById(R.id.h_item_img).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        idle();
        return play;
    }

    /** The download button, storage permission granted: the episode picker. */
    static DownloadPopupWindow openPicker(PlayActivity play) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        play.findViewById(R.id.pl_in_download).performClick();
        idle();
        // Read from the header view after the click. A null here means the button opened nothing,
        // which DownloadRulesTest asserts for one source.
        DownloadPopupWindow picker = play.headerView.downloadPopup;
        assertNotNull(picker);
        assertTrue(picker.popup.isShowing());
        return picker;
    }

    /** Taps the episode; the service it starts runs the request. */
    static void pick(DownloadPopupWindow picker, int episode) {
        picker.recyclerView.findViewHolderForAdapterPosition(episode).itemView.performClick();
        // Robolectric records the started service without running it, so the test builds it from
        // that intent and calls create and startCommand itself.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        idle();
    }

    static List<DownloadEntity> completed() {
        // A fresh Object serves as the Aria receiver because only the task list is read. A null
        // result is turned into an empty list so that size() and isEmpty() checks work.
        List<DownloadEntity> all = Aria.download(new Object()).getAllCompleteTask();
        return all == null ? new ArrayList<>() : all;
    }

    /** Lets Aria's threads work, running what they post to the main thread, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // Up to 250 rounds of a 20 ms sleep plus idle, about five seconds. Unlike the DLNA helper,
        // this one asserts on timeout.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static List<File> segments(File index) {
        List<File> out = new ArrayList<>();
        try {
            for (String line : java.nio.file.Files.readAllLines(index.toPath())) {
                // Each non-empty line that does not start with # becomes a File. A relative line
                // would resolve against the working directory, not the index's folder.
                if (!line.isEmpty() && !line.startsWith("#")) out.add(new File(line));
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return out;
    }

    static ImageView stateIcon(DownloadPopupWindow picker, int episode) {
        return picker.recyclerView.findViewHolderForAdapterPosition(episode).itemView.findViewById(R.id.dl_select_download_state);
    }

    /** The task's row in the active list. */
    static View row(DownloadStateActivity active) {
        return active.listView.findViewHolderForAdapterPosition(active.adapter.getHeaderLayoutCount()).itemView;
    }

    static int rowState(DownloadStateActivity active) {
        // Reads the state from the DownloadEntity in the first item's extra, not from the view.
        return ((DownloadEntity) ((SelectableItem) active.stateAdapter.getData().get(0)).extra).getState();
    }

    static String stateText(DownloadStateActivity active) {
        // The text of the progress bar's state view, the label the stop test waits for.
        return ((SpeechProgressBar) row(active).findViewById(R.id.his_item_progress)).getStateView().getText().toString();
    }
}
