/*
 * Queries the external image media store once and keeps only rows whose file path ends in a known
 * image extension. Each kept row becomes an ImageFile2 with its id. AppContext.context must be set
 * before loadImages runs.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The pictures the media store knows, for the similar photo scan.
 */
public class ImageIndex {

    /**
     * Case-insensitive extension check: "IMG.JPG" passes, while "a.gif" does not. Locale.ROOT
     * keeps the lower-casing the same in every locale.
     */
    public static boolean isImage(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }

    /**
     * Oldest first; dates are the media store's date taken in ms. Empty when there is no context
     * or no media store.
     */
    public static List<ImageFile2> loadImages() {
        List<ImageFile2> images = new ArrayList<>();
        if (AppContext.context == null) {
            return images;
        }
        Cursor cursor = null;
        try {
            // The column indexes below follow this projection's order: 0 id, 1 path, 2 name, 3
            // date taken, 4 size.
            cursor = AppContext.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN,
                            MediaStore.Images.Media.SIZE},
                    null, null, MediaStore.Images.Media.DATE_TAKEN + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows with no path are skipped instead of failing in isImage.
                if (path == null || !isImage(path)) {
                    continue;
                }
                long taken = cursor.getLong(3);
                // date holds the same milliseconds as time, only as text.
                ImageFile2 image = new ImageFile2(path, String.valueOf(taken), cursor.getString(2), taken, cursor.getLong(4));
                image.id = cursor.getLong(0);
                images.add(image);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        } finally {
            // Closing in finally releases the cursor on failure as well.
            if (cursor != null) {
                cursor.close();
            }
        }
        return images;
    }
}
