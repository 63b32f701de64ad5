/*
 * Checks three rules with the helpers imported from DownloadJobsTest. A source that may not be
 * downloaded never opens the picker, and tapping an episode already downloaded starts no second
 * task. The download list's header follows whether any task is unfinished. Aria's records are
 * cleared before and after each test, as in DownloadJobsTest.
 */
package com.ad.xxx.mainapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.ad.xxx.mainapp.download.DownloadPopupWindow;
import com.ad.xxx.mainapp.download.activity.DownloadActivity;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;

import static com.ad.xxx.mainapp.DownloadJobsTest.*;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rules the download jobs rest on. */
public class DownloadRulesTest extends VideoTestBase {

    @Before
    @After
    public void removeTasks() {
        DownloadJobsTest.cleanAria();
    }

    @Test
    public void aSourceThatMayNotBeDownloadedIsRefused() {
        PlayActivity play = openPlayScreen(1);
        // 线路二 of the first video may not be downloaded
        play.headerView.sourceList.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        play.findViewById(R.id.pl_in_download).performClick();
        idle();
        assertNull(play.headerView.downloadPopup);
    }

    @Test
    public void anEpisodeAlreadyDownloadedIsNotAddedTwice() {
        PlayActivity play = downloadEpisodes(2, 0);
        DownloadPopupWindow picker = openPicker(play);
        picker.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // No service start is recorded for the second tap, and Aria still holds only the first
        // task.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(1, Aria.download(this).getTaskList().size());
    }

    @Test
    public void theHeaderCountFollowsUnfinishedTasks() {
        // a task whose server does not answer stays unfinished
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download/99/0");
        dir.mkdirs();
        Aria.download(this).load("http://127.0.0.1:9/hls/99/x/index.m3u8")
                .setFilePath(new File(dir, "0.m3u8").getAbsolutePath())
                .m3u8VodOption(new M3U8VodOption()).ignoreCheckPermissions().create();
        // Ends as soon as Aria lists any unfinished task, since the request to port 9 gets no
        // answer.
        waitFor(() -> Aria.download(this).getAllNotCompleteTask() != null);
        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        idle();
        // The one unfinished task shows as 1个视频 and adds a second header child, beside the single
        // child seen when no task is unfinished.
        assertEquals("1个视频", list.headerHolder.positionView.getText().toString());
        assertEquals(2, list.adapter.getHeaderLayout().getChildCount());

        List<com.arialyy.aria.core.download.DownloadEntity> unfinished = Aria.download(this).getAllNotCompleteTask();
        // The record is removed through Aria and the list is told directly with
        // onDownloadUpdate(null). After idle, the extra header child must be gone.
        Aria.download(this).load(unfinished.get(0).getId()).removeRecord();
        list.onDownloadUpdate(null);
        idle();
        assertEquals(1, list.adapter.getHeaderLayout().getChildCount());
    }
}
