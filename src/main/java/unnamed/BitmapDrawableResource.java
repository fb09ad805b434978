package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.util.Preconditions;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link Resource} that wraps an {@link BitmapDrawable}.
 */
public final class BitmapDrawableResource implements Resource<BitmapDrawable>,
    Initializable {

  @NonNull public final Resources resources;
  @NonNull public final Resource<Bitmap> bitmapResource;

  /**
   * Returns a new {@link BitmapDrawableResource} that wraps the given {@link Bitmap} resource,
   * or {@code null} if the given {@link Bitmap} resource is {@code null}.
   *
   * @param resources      the resources used to create the drawable.
   * @param bitmapResource The bitmap resource to wrap.
   */
  @Nullable
  public static Resource<BitmapDrawable> obtain(Resources resources, Resource<Bitmap> bitmapResource) {
    // A null bitmap resource yields null instead of failing in the constructor.
    if (bitmapResource == null) {
      return null;
    }

    return new BitmapDrawableResource(resources, bitmapResource);
  }

  /**
   * Constructor.
   *
   * @param resources      the non-null resources used to create the drawable.
   * @param bitmapResource The non-null {@link Resource} to wrap.
   */
  public BitmapDrawableResource(@NonNull Resources resources,
                                @NonNull Resource<Bitmap> bitmapResource) {
    Preconditions.checkNotNull(resources, "Argument must not be null");
    this.resources = resources;
    Preconditions.checkNotNull(bitmapResource, "Argument must not be null");
    this.bitmapResource = bitmapResource;
  }

  @Override
  @NonNull
  public Class<BitmapDrawable> getResourceClass() {
    return BitmapDrawable.class;
  }

  @Override
  @NonNull
  public BitmapDrawable get() {
    // Each call returns a new drawable, and every one of them shares the same Bitmap.
    return new BitmapDrawable(resources, bitmapResource.get());
  }

  @Override
  public int getSize() {
    // Reports the wrapped bitmap's size; the drawable wrapper is not counted.
    return bitmapResource.getSize();
  }

  @Override
  public void recycle() {
    // Recycles the bitmap resource, so drawables already returned by get() must not be drawn
    // afterwards.
    bitmapResource.recycle();
  }

  @Override
  public void initialize() {
    // Forwards initialization only when the wrapped resource supports it.
    if (bitmapResource instanceof Initializable) {
      ((Initializable)bitmapResource).initialize();
    }
  }
}
