/*
 * Stand-in for the AppUpdate library's DownloadManager (com.github.azhon:AppUpdate, served only by
 * JitPack): the settings of one APK download, read by its DownloadService.
 */
package com.azhon.appupdate.manager;

import android.content.Context;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.lang.ref.SoftReference;

/**
 * The one download's settings: where from, under which name, into which folder.
 */
public class DownloadManager {
    public static SoftReference<Context> context;
    public static DownloadManager manager;

    public String apkUrl = "";
    public String apkName = "";
    public String downloadPath;
    public int smallIcon = -1;
    public UpdateConfiguration configuration;
}
