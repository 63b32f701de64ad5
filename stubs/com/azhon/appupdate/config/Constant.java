/*
 * Stand-in for the AppUpdate library's Constant (com.github.azhon:AppUpdate, served only by JitPack).
 */
package com.azhon.appupdate.config;

/**
 * The FileProvider authority the downloaded APK is handed out through.
 */
public final class Constant {
    public static String AUTHORITIES;

    private Constant() {
    }
}
