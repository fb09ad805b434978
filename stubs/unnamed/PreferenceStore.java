package unnamed;

import android.content.SharedPreferences;

/** Stand-in for play-services-measurement's preference store (not served at a version whose names match). */
public class PreferenceStore {
    public SharedPreferences preferences;

    public static SharedPreferences getPreferences(PreferenceStore store) {
        return store.preferences;
    }
}
