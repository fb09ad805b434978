/*
 * Extends the AndroidX CursorLoader but keeps the query parts in public fields. loadInBackground
 * copies them into the base loader just before the base class runs the query, so a field changed
 * before a load is used by that load.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

/**
 * CursorLoader whose query is given through the m* fields, set by subclasses before loading.
 */
public class CursorLoader extends androidx.loader.content.CursorLoader {

    public android.net.Uri mUri;
    public String[] mProjection;
    public String mSelection;
    public String[] mSelectionArgs;
    public String mSortOrder;

    public CursorLoader(Context context) {
        super(context);
    }

    @Override
    public Cursor loadInBackground() {
        setUri(mUri);
        setProjection(mProjection);
        setSelection(mSelection);
        setSelectionArgs(mSelectionArgs);
        setSortOrder(mSortOrder);
        return super.loadInBackground();
    }
}
