/*
 * Stand-in for the AppUpdate library's UpdateConfiguration (com.github.azhon:AppUpdate, served only by
 * JitPack).
 */
package com.azhon.appupdate.config;

/**
 * Options of a download; the defaults: install the APK when it is downloaded.
 */
public class UpdateConfiguration {
    public boolean jumpInstallPage = true;
}
