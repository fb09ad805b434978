/*
 * Reads the system screen brightness setting through the content resolver of the context given at
 * construction.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public class BrightnessReader {
    public static BrightnessReader instance;
    public final ContentResolver resolver;

    public Context context;

    public BrightnessReader(Context context) {
        this.context = context;
        this.resolver = this.context.getContentResolver();
    }

    public int getBrightness() {
        // Returns 0 when the setting is absent; the resolver is fetched once in the constructor
        // and reused on every call.
        return Settings.System.getInt(resolver, "screen_brightness",
                0);
    }

}
