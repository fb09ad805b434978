/*
 * Sets up a CursorLoader over external MediaStore images, reading the eight PROJECTION columns,
 * newest first by date added, and keeping only rows whose MIME type is one of four image types.
 */
package unnamed;

import android.content.Context;
import android.provider.MediaStore;

public class ImageQueryLoader extends CursorLoader {

    public static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.ImageColumns.ORIENTATION
    };


    public ImageQueryLoader(Context context) {
        super(context);
        this.mProjection = PROJECTION;
        this.mUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        mSortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";

        // The four "=?" placeholders bind in order to the four mSelectionArgs values, so adding a
        // type needs both a new clause and a new argument.
        mSelection = MediaStore.Images.Media.MIME_TYPE + "=?"
                + " or " + MediaStore.Images.Media.MIME_TYPE + "=?"
                + " or " + MediaStore.Images.Media.MIME_TYPE + "=?"
                + " or " + MediaStore.Images.Media.MIME_TYPE + "=?";

        mSelectionArgs = new String[]{"image/jpeg", "image/png", "image/jpg", "image/gif"};
    }
}
