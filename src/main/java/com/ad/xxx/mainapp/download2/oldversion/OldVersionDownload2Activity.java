/*
 * Opens the download detail screen for one folder: the "path" extra, set by
 * OldVersionDownloadActivity.openDownloadDetail, picks the folder the FolderDownloadController
 * reads.
 */
package com.ad.xxx.mainapp.download2.oldversion;

import android.content.Intent;

import com.ad.xxx.mainapp.download.activity.Download2Activity;

import app.download.scan.FolderDownloadController;
import app.download.task.DownloadController;

public class OldVersionDownload2Activity extends Download2Activity {

	@Override
	public DownloadController createModel() {
		final Intent intent = getIntent();
		String path = intent.getStringExtra("path");
		return new FolderDownloadController(path);
	}

}
