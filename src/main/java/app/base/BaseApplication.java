/*
 * Application entry that sets up process-wide services once. These are a static context for
 * resource lookups, the utility library, a default crash handler, the database, MMKV storage, the
 * downloader and the cast SDK.
 */
package app.base;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import app.crash.CrashHandler;
import zenleren.callback.PlayerHolder;
import babycare.app.data.model.db.DaoProvider;

public class BaseApplication extends MultiDexApplication {
    public static Context appContext;




    /**
     * Reads the color through appContext, so it works only after onCreate has set it; it uses
     * Resources.getColor without a theme.
     */
    public static int getColorCompat(int resId) {

        return appContext.getResources().getColor(resId);
    }

    @Override
    public void onCreate() {
        super.onCreate();


        appContext = getApplicationContext();
        Utils.init(this);
        // Installed before the database and SDKs start, so uncaught exceptions from their setup
        // reach CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        DaoProvider.setupDatabase(this);
        MMKV.initialize(this);
        // The downloader: its task database and queues.
        Aria.init(this);
        // The cast SDK: its service manager and player, reached through PlayerHolder.
        PlayerHolder.getInstance().init(this);



    }




}
