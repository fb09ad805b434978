/*
 * Builds a fresh absolute PNG path under the public Pictures/Screenshots folder, creating the
 * folder first when it is absent.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where a screenshot is saved: a new PNG named by the time, in Pictures/Screenshots.
 */
public class SavePathProvider {

    public static String buildSavePath(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Locale.US keeps the timestamp digits ASCII whatever the device locale. The timestamp
        // goes down to the second, so two calls in the same second give the same name.
        String name = "Screenshot_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".png";
        return new File(dir, name).getAbsolutePath();
    }
}
