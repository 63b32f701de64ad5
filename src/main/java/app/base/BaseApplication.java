package app.base;

import android.content.Context;

/**
 * Keeps the application context in a static for use without an Activity.
 */
public class BaseApplication extends b.p.b_2 {
    public static Context appContext;




    /**
     * Valid only after onCreate has set appContext; earlier calls throw.
     */
    public static int getColorCompat(int resId) {

        return appContext.getResources().getColor(resId);
    }

    @Override
    public void onCreate() {
        super.onCreate();


        appContext = getApplicationContext();



    }




}
