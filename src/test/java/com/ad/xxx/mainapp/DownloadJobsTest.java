package com.ad.xxx.mainapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.ad.xxx.mainapp.download.DownloadPopupWindow;
import com.ad.xxx.mainapp.download.data.DownloadItem;
import com.ad.xxx.mainapp.download2.DownloadService;
import com.ad.xxx.mainapp.main.MainActivity;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.google.gson.Gson;

import app.main.ui.MainFragment;
import feed.home.HomeFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The download jobs: picking episodes on the play screen, the download lists, offline play. */
public class DownloadJobsTest extends VideoTestBase {

    @After
    public void removeTasks() {
        Aria.download(this).removeAllTask(true);
    }

    @Test
    public void pickedEpisodesBecomeTasksThatCompleteIntoFiles() {
        PlayActivity play = openPlayScreen(2);
        DownloadPopupWindow picker = openPicker(play);
        assertEquals(4, picker.adapter.getItemCount());
        pick(picker, 0);
        pick(picker, 1);
        waitFor(() -> completed().size() == 2);

        List<DownloadEntity> tasks = completed();
        for (DownloadEntity entity : tasks) {
            DownloadItem item = new Gson().fromJson(entity.getStr(), DownloadItem.class);
            assertEquals(9, item.groupId);
            assertEquals("琅琊榜", item.title);
            File index = new File(item.m3u8Path);
            assertTrue(index.isFile());
            assertEquals(item.filePath, index.getParent());
            // three segments, and the index lists them
            assertEquals(3, segments(index).size());
            for (File segment : segments(index)) assertTrue(segment.length() > 0);
        }
        // the picker marks both episodes done, not the others
        idle();
        assertEquals(View.VISIBLE, stateIcon(picker, 0).getVisibility());
        assertEquals(View.VISIBLE, stateIcon(picker, 1).getVisibility());
        assertEquals(View.GONE, stateIcon(picker, 2).getVisibility());
    }

    // --- the user's steps ---

    /** From the launcher: the home row's video opens its play screen. */
    static PlayActivity openPlayScreen(int homeRow) {
        MainActivity main = startVideoApp();
        HomeFragment home = (HomeFragment) ((MainFragment) main.fragments.get(0)).fragments.get(0);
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
        DownloadPopupWindow picker = play.headerView.downloadPopup;
        assertNotNull(picker);
        assertTrue(picker.popup.isShowing());
        return picker;
    }

    /** Taps the episode; the service it starts runs the request. */
    static void pick(DownloadPopupWindow picker, int episode) {
        picker.recyclerView.findViewHolderForAdapterPosition(episode).itemView.performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        idle();
    }

    static List<DownloadEntity> completed() {
        List<DownloadEntity> all = Aria.download(new Object()).getAllCompleteTask();
        return all == null ? new ArrayList<>() : all;
    }

    /** Lets Aria's threads work, running what they post to the main thread, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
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
}
