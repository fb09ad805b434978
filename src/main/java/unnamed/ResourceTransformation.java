package unnamed;

import android.content.Context;

/**
 * Transforms a resource to a target width and height; extends CacheKey.
 */
public interface ResourceTransformation<T> extends CacheKey {
    nq<T> transform(Context context, nq<T> resource, int width, int height);
}
