/*
 * Stand-in for LitePal's LitePalApplication (LitePal is not served by any reachable registry):
 * an Application that keeps its context for the code that reads it through getContext().
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /**
     * This gives null until onCreate has run, whereas LitePal throws when no application context
     * is set.
     */
    public static Context getContext() {
        return sContext;
    }
}
