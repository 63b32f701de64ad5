/*
 * Lists grouped download records through a GroupDownloadController. A tap on a record opens
 * OldVersionDownload2Activity with that record's group id, title and folder path.
 */
package com.ad.xxx.mainapp.download2.oldversion;

import android.content.Intent;

import com.ad.xxx.mainapp.download.activity.DownloadActivity;

import d.app.main.module.download.model.DownloadRecord;
import app.download.scan.GroupDownloadController;
import app.download.task.DownloadRepository;

public class OldVersionDownloadActivity extends DownloadActivity {
    public final static int defaultRequestCode = 0;

    @Override
    public DownloadRepository createModel() {
        return new GroupDownloadController();
    }

    /**
     * Overridden with no body and no super call, so the parent's header and data setup never runs
     * here.
     */
    @Override
    public void initHeaderAndData() {

    }

    @Override
    public void openDownloadDetail(DownloadRecord r) {
        long id = r.groupId;
        String title = r.title;
        String path = r.dirPath;
        // The extras "title", "id" and "path" carry r.title, r.groupId and r.dirPath; the next
        // screen reads "path" to choose its folder.
        Intent intent = new Intent(this, OldVersionDownload2Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("path", path);
        startActivity(intent);
    }


}
