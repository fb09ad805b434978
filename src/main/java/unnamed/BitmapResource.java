/*
 * Wraps a Bitmap as a Glide resource. Its size is the bitmap's byte count, and when recycled it
 * returns the bitmap to the pool it was given rather than freeing it.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;
import android.graphics.Bitmap;

public class BitmapResource implements Resource, Initializable {
    public final Bitmap bitmap;
    public final BitmapPool bitmapPool;

    public static BitmapResource wrap(Bitmap bitmap, BitmapPool bitmapPool) {
        // Returns null for a null bitmap, so callers can wrap an optional result without tripping
        // the constructor's null check.
        return bitmap == null ? null : new BitmapResource(bitmap, bitmapPool);
    }

    public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        Preconditions.checkNotNull(bitmap, "Bitmap must not be null");
        this.bitmap = bitmap;
        Preconditions.checkNotNull(bitmapPool, "BitmapPool must not be null");
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @Override
    public void recycle() {
        // The bitmap goes back into the pool for reuse, so nothing should draw it through this
        // resource afterwards.
        this.bitmapPool.put(this.bitmap);
    }

    @Override
    public int getSize() {
        return Util.getBitmapByteSize(this.bitmap);
    }

    @Override
    public Object get() {
        return this.bitmap;
    }

    @Override
    public void initialize() {
        // Prepares the bitmap for drawing ahead of first use.
        this.bitmap.prepareToDraw();
    }

}
