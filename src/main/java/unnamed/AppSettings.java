/*
 * Wraps the single "settings" preferences file in a lazily built shared instance.
 * MyApplication.context must be set before the first getInstance call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlebex.antivirus.base.MyApplication;

/**
 * The app's settings: one preferences file shared by every screen and service.
 */
public class AppSettings {

    public static AppSettings instance;

    /**
     * Opened in MODE_PRIVATE, so only this app reads it.
     */
    public SharedPreferences preferences;
    /**
     * One editor made at construction and shared by every user of the instance.
     */
    public SharedPreferences.Editor editor;

    public AppSettings(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Synchronized so that two threads calling at once build only one instance.
     */
    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings(MyApplication.context);
        }
        return instance;
    }

    /**
     * Whether the switch stored under key is on; a switch never set is off.
     */
    public boolean isEnabled(String key) {
        return preferences.getBoolean(key, false);
    }
}
